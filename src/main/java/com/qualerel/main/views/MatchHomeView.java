/*
 * Home page with two tabs and entry buttons for video matching, voice matching and the task
 * center. init wires the buttons and registers on EventBus. loadTab builds the tab for a position
 * on first use and reloads it. loadData fetches match state into the shared
 * AppConfig.videoMatching and voiceMatching flags. indexMatchStatus restyles two labels from those
 * flags, and it also runs on each MatchSuccessEvent. The header filter button only works with the
 * first tab. onDestroy unregisters from EventBus and cancels the status request.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;
import com.qualerel.main.activity.TaskCenterActivity;
import com.qualerel.one.activity.MatchAnchorActivity;

import app.media.util.ResourceUtil;

import org.greenrobot.eventbus.EventBus;

import app.api.UserApi;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.AppConfig;

import app.chat.ChatApi;

import app.event.MatchSuccessEvent;

public class MatchHomeView extends BaseHomeView implements View.OnClickListener {
    private View mFilter;
    private NearbyListView mNearbyList;
    private RecommendView mRecommendView;

    private TextView mInPelroRen;
    private TextView mListenToFate;

    public MatchHomeView(Context context, ViewGroup pageContainer) {
        super(context, pageContainer);
    }

    /**
     * Restyles each label from its own flag. While matching, the label shows in_speed_matching,
     * the bg_fff_50 background, bold weight and color_131313. When idle, it shows its own text, no
     * background, normal weight and color_FFFFFF. The null checks cover calls made before init has
     * found the views.
     */
    private void indexMatchStatus() {
        if (mInPelroRen!=null) {
            mInPelroRen.setText(context.getString(AppConfig.videoMatching ? R.string.in_speed_matching : R.string.the_encounter_fell_in_love_at_first_sight));
            mInPelroRen.setBackground(AppConfig.videoMatching ? ContextCompat.getDrawable(context,R.drawable.bg_fff_50) : null);
            mInPelroRen.setTypeface(Typeface.defaultFromStyle(AppConfig.videoMatching?Typeface.BOLD:Typeface.NORMAL));
            mInPelroRen.setTextColor(ContextCompat.getColor(context,AppConfig.videoMatching?R.color.color_131313:R.color.color_FFFFFF));
        }
        if (mListenToFate!=null) {
            mListenToFate.setText(context.getString(AppConfig.voiceMatching ? R.string.in_speed_matching : R.string.listen_to_fate));
            mListenToFate.setBackground(AppConfig.voiceMatching ? ContextCompat.getDrawable(context,R.drawable.bg_fff_50) : null);
            mListenToFate.setTextColor(ContextCompat.getColor(context,AppConfig.voiceMatching?R.color.color_131313:R.color.color_FFFFFF));
            mListenToFate.setTypeface(Typeface.defaultFromStyle(AppConfig.voiceMatching?Typeface.BOLD:Typeface.NORMAL));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home;
    }

    @Override
    public void init() {
        super.init();
        // EventBus rejects a second registration of the same subscriber, so it is checked first;
        // onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitleBar(findViewById(R.id.home_title));
        mFilter = findViewById(R.id.btn_filter);
        // Only the filter button uses this listener, so onClick treats every click as a filter
        // click.
        mFilter.setOnClickListener(this);
        mInPelroRen = findViewById(R.id.in_speed_matching);
        mListenToFate = findViewById(R.id.listen_to_fate);
        findViewById(R.id.video_matching)
                .setOnClickListener(v -> onVideoMatchingClick(v));
        findViewById(R.id.voice_speed_dating)
                .setOnClickListener(v -> onVoiceMatchingClick(v));
        findViewById(R.id.leading_up_points)
                .setOnClickListener(v -> onTaskCenterClick(v));
    }

    //任务中心
    private void onTaskCenterClick(View view) {
        TaskCenterActivity.forward(context);
    }

    //视频速配
    private void onVideoMatchingClick(View view) {
        // chatType 1 selects video matching; the voice handler below passes 2.
        MatchAnchorActivity.forward(context,1);
    }

    //语音速配
    private void onVoiceMatchingClick(View view) {
        MatchAnchorActivity.forward(context,2);
    }

    @Override
    protected String[] getTabTitles() {
        // Two titles, in the same order as the tabs loadTab builds: index 0 is RecommendView and
        // index 1 is NearbyListView.
        return new String[]{ResourceUtil.getString(R.string.match_met), ResourceUtil.getString(R.string.match_rookie)};
    }

    @Override
    protected int getTabCount() {
        return 2;
    }

    /**
     * Creates the tab at most once and then calls loadData on it every time. A new tab is stored
     * in tabs, added to its container and subscribed to the activity lifecycle. Nothing loads if
     * tabs is null, if the container list or its entry is missing, or if the position is neither 0
     * nor 1.
     */
    @Override
    protected void loadTab(int position) {
        if (tabs == null) {
            return;
        }
        MainTabViewHolder tab = tabs[position];
        if (tab == null) {
            if (containers != null && position < containers.size()) {
                FrameLayout container = containers.get(position);
                if (container == null) {
                    return;
                }
                if (position == 0) {
                    tab = mRecommendView = new RecommendView(context, container);
                } else if (position == 1) {
                    tab = mNearbyList = new NearbyListView(context, container);
                }
                if (tab == null) {
                    return;
                }
                tabs[position] = tab;
                tab.addToParent();
                tab.subscribeActivityLifeCycle();
            }
        }
        if (tab != null) {
            tab.loadData();
        }
        //首页头部的"筛选按钮"的显示于隐藏
        if (mFilter != null) {
            // Only the recommend tab uses the filter. INVISIBLE, rather than GONE, keeps the
            // button's space in the header.
            if (position == 0) {
                if (mFilter.getVisibility()!=View.VISIBLE){
                    mFilter.setVisibility(View.VISIBLE);
                }
            }else {
                if (mFilter.getVisibility()==View.VISIBLE){
                    mFilter.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void loadData() {
        // When matchStatusEnabled is set, the server reply replaces both flags before restyling.
        // "1" means matching, and any other or missing value means idle. A non-zero code leaves
        // the flags and labels unchanged. When the setting is off, the labels just show the
        // current flags.
        if (AppConfig.matchStatusEnabled){
            ChatApi.getMatchStatus(new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code==0){
                        JSONObject object = JSON.parseObject(info[0]);
                        AppConfig.voiceMatching= "1".equals(object.getString("voice"));
                        AppConfig.videoMatching= "1".equals(object.getString("video"));
                        indexMatchStatus();
                    }
                }
            });
        }else{
            indexMatchStatus();
        }
    }

    @Override
    public void onClick(View view) {
        // Ignored until tab 0 has been built and mRecommendView is set.
        if (mRecommendView != null) {
            mRecommendView.onFilterClick();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels any status request still pending under this tag.
        UserApi.cancel("Match.getMatchStatus");
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it touches views; it restyles from the current flags
     * and does not fetch from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchSuccessEvent(MatchSuccessEvent e) {
        indexMatchStatus();
    }
}
