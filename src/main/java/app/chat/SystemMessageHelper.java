/*
 * A BaseFragment page that builds its list in init, fetches page 1 of notices in loadData and
 * reports back taps through ActionListener. The server sends one JSON object per info entry; these
 * are joined, parsed into SystemMessageBeans for the adapter, and the first id is stored in
 * AppConfig. release cancels the fetch by its tag and drops the listener.
 */
package app.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.im.R;
import com.qualerel.main.views.BaseFragment;

import java.util.List;

import app.bean.SystemMessageBean;
import app.config.AppConfig;
import app.upload.ChatRequestApi;
import im.chat.adapter.SystemMessageAdapter;

/**
 * The system notices page: the list of notices from the server, newest first. Showing them marks
 * the newest as seen, so the message tab's dot goes away.
 */
public class SystemMessageHelper extends BaseFragment implements View.OnClickListener {

    /** Told when the page's back button is tapped. */
    public interface ActionListener {
        void onBackClick();
    }

    private SystemMessageAdapter adapter;
    private ActionListener actionListener;

    public SystemMessageHelper(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sys_msg;
    }

    @Override
    public void init() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new SystemMessageAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void loadData() {
        ChatRequestApi.getSystemMessageList(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The adapter is null until init runs, so a reply that arrives earlier is dropped
                // instead of crashing.
                if (code != 0 || info == null || adapter == null) {
                    return;
                }
                // Joins the entries into one array text. For example, info {"{a}","{b}"} becomes
                // "[{a},{b}]", and an empty info gives "[]" and an empty list.
                List<SystemMessageBean> list = JSON.parseArray("[" + String.join(",", info) + "]", SystemMessageBean.class);
                adapter.refreshData(list);
                if (!list.isEmpty()) {
                    // Only the first entry's id is stored, taken as the newest.
                    AppConfig.getInstance().setSystemMsgId(list.get(0).getId());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back && actionListener != null) {
            actionListener.onBackClick();
        }
    }

    @Override
    public void release() {
        ChatRequestApi.cancel("getSystemMessageList");
        // Cleared so that a back tap after release reaches no one.
        actionListener = null;
    }
}
