/*
 * Hosts the four bottom tabs. Each tab gets its own FrameLayout inside the container, and only the
 * selected one is visible. A tab's page is created on its first selection, attached to that
 * container, and hooked to the activity lifecycle. It is then kept, and only loadData runs on
 * later selections. The tab to open comes from the "tab" extra, both at start and in onNewIntent.
 * The IM login is also started here when the screen is built.
 */
package com.qualerel.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.main.R;
import com.qualerel.main.views.BaseFragment;
import com.qualerel.main.views.HtmlHomeView;
import com.qualerel.main.views.MainDynamicViewHolder;
import com.qualerel.main.views.MainMeViewHolder;
import com.qualerel.main.views.MainMessageViewHolder;
import com.qualerel.main.views.MatchHomeView;

import app.config.AppConfig;
import app.dialog.BaseDialog;
import app.im.ImClient;
import app.media.util.RouteUtil;
import config.AppUrls;

/**
 * The main screen with its bottom tabs: Home, Posts, Messages and Me.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends AbsActivity implements View.OnClickListener {
    /**
     * Array index is the tab number used by the "tab" extra and showTab: 0 home, 1 posts, 2
     * messages, 3 me.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_dynamic, R.id.tab_message, R.id.tab_me};
    /**
     * One page per tab, null until that tab is first shown. Once created, a page is never
     * replaced.
     */
    private final BaseFragment[] pages = new BaseFragment[TAB_IDS.length];
    private final FrameLayout[] pageContainers = new FrameLayout[TAB_IDS.length];

    public static void forward(Context context) {
        forward(context, false);
    }

    public static void forward(Context context, boolean isNewReg) {
        forward(context, isNewReg, 0);
    }

    /**
     * isNewReg is put into the intent, but initView and onNewIntent read only the "tab" extra.
     */
    public static void forward(Context context, boolean isNewReg, int tab) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra("isNewReg", isNewReg)
                .putExtra("tab", tab));
    }

    /**
     * Opens the download page in the browser and closes the dialog that offered it.
     */
    public static void forwardDownloadUrl(MainActivity activity, String url, BaseDialog dialog) {
        // The dialog closes before the browser opens. The URL is parsed as is, with no check.
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Asks for the location permissions once the dialog that explained them is confirmed.
     */
    public static void forwardLocationPermission(MainActivity activity, BaseDialog dialog) {
        dialog.dismiss();
        // Request code 0 is passed. The result goes to the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
    }

    public void forwardUserHome(String uid) {
        RouteUtil.forwardUserHome(uid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The signed-in user's messages come through the IM service from the main screen on.
        ImClient.getInstance().loginImClient(AppConfig.getInstance().getUid());
        // Containers are added in TAB_IDS order, so the index of pageContainers matches the tab
        // number.
        ViewGroup container = findViewById(R.id.container);
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setOnClickListener(this);
            pageContainers[i] = new FrameLayout(this);
            container.addView(pageContainers[i]);
        }
        // The tab must lie in 0 to 3, because showTab indexes the arrays with it directly.
        showTab(getIntent().getIntExtra("tab", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest extras.
        setIntent(intent);
        showTab(intent.getIntExtra("tab", 0));
    }

    /**
     * Selects the tab; its page is built the first time it shows, and loads its data each time.
     */
    private void showTab(int tab) {
        // Marks the tab button selected and shows only that tab's container. The other pages stay
        // built but hidden.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
            pageContainers[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
        }
        // A page is attached and subscribed to the lifecycle exactly once, at creation.
        if (pages[tab] == null) {
            pages[tab] = createPage(tab, pageContainers[tab]);
            pages[tab].addToParent();
            pages[tab].subscribeActivityLifeCycle();
        }
        // Runs on every selection, including a tap on the tab already shown, so each visit reloads
        // the page.
        pages[tab].loadData();
    }

    /**
     * The home page is the config's web page when it gives one; the posts page holds the pages of
     * everyone's posts and of the followed users' posts.
     */
    private BaseFragment createPage(int tab, FrameLayout parent) {
        // Tab numbers other than 0, 1 and 2 all build the Me page.
        switch (tab) {
            case 0:
                // An empty or null homeHtmlUrl gives the native match page. Any other value gives
                // the web page.
                return TextUtils.isEmpty(AppUrls.homeHtmlUrl) ? new MatchHomeView(this, parent) : new HtmlHomeView(this, parent);
            case 1:
                return new MainDynamicViewHolder(this, parent);
            case 2:
                return new MainMessageViewHolder(this, parent);
            default:
                return new MainMeViewHolder(this, parent);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view's id back to its tab index. An id not in TAB_IDS does nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }
}
