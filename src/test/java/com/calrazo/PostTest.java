package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.dynamic.activity.DynamicDetailsActivity;
import com.qualerel.dynamic.activity.DynamicPublishActivity;
import com.qualerel.dynamic.bean.DynamicBean;
import com.qualerel.main.R;
import com.qualerel.main.activity.MainActivity;
import com.qualerel.main.activity.MyDynamicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.dynamic.feed.DynamicAdapter;

public class PostTest extends AppTestBase {

    private String user(String mobile) {
        String uid = server.addUser(mobile);
        server.put(uid, "sex", 2);
        return uid;
    }

    private void signIn(String uid) {
        AppConfig.getInstance().setLoginInfo(uid, server.issueToken(uid), true);
    }

    private static RecyclerView list(View root) {
        List<RecyclerView> found = new ArrayList<>();
        find(root, found);
        return found.get(0);
    }

    private static void find(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private MyDynamicActivity myPosts(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDynamicActivity.class)
                .putExtra("uid", uid).putExtra("name", "posts");
        return Robolectric.buildActivity(MyDynamicActivity.class, intent).setup().get();
    }

    /** Opens the publish screen from My posts, writes the text and publishes. */
    private DynamicPublishActivity publishText(MyDynamicActivity mine, String text) {
        mine.findViewById(R.id.btn_to_publish).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(DynamicPublishActivity.class.getName(), intent.getComponent().getClassName());
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText(text);
        publish.findViewById(R.id.btn_publish).performClick();
        return publish;
    }

    private static DynamicAdapter adapter(RecyclerView list) {
        return (DynamicAdapter) list.getAdapter();
    }

    @Test
    public void publishedTextShowsInMyPostsWithItsCounter() {
        String a = user("13600000001");
        signIn(a);
        MyDynamicActivity mine = myPosts(a);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_to_publish).getVisibility());
        DynamicPublishActivity publish = publishText(mine, "hello world");
        assertEquals("11/200", ((TextView) publish.findViewById(R.id.num)).getText().toString());
        waitFor(publish::isFinishing);
        RecyclerView list = list(mine.findViewById(R.id.container));
        waitFor(() -> adapter(list).getItemCount() == 1);
        assertEquals("hello world", adapter(list).getItem(0).getTitle());
    }

    @Test
    public void emptyPostIsRefused() {
        String a = user("13600000001");
        signIn(a);
        DynamicPublishActivity publish = publishText(myPosts(a), "   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(publish.isFinishing());
        assertEquals(publish.getString(R.string.dynamic_null), ShadowToast.getTextOfLatestToast());
        assertFalse(server.log().contains("request Dynamic.setDynamic"));
    }
}
