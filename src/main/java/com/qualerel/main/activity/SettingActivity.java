/*
 * Settings screen whose rows open web pages, feedback, notification, blacklist and
 * account-cancellation screens, clear caches or log out. initView binds the rows, and each click
 * goes to onClick, which wraps the call in an AspectJ join point and hands it to
 * SingleClickAspect; the static handleClick then dispatches on the view id. Cache clearing is
 * split across threads: memory caches on the calling thread, disk caches on BackgroundExecutor,
 * and the size label refreshed afterwards through post. The account-cancellation row reflects
 * AppConfig.isLogoutIng() in initView and again in onResume, so a request filed in
 * SettingsFeedbackActivity shows as pending on return.
 */
package com.qualerel.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.views.SettingBar;
import com.qualerel.main.R;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import app.media.util.ResourceUtil;
import app.im.ImClient;
import dialog.DialogManager;
import app.config.AppConfig;
import config.AppUrls;
import app.manager.ActivityStack;
import app.media.util.BackgroundExecutor;
import app.media.util.CacheUtil;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * 设置
 */
public class SettingActivity extends AbsActivity implements View.OnClickListener {

    private SettingBar messageNotificationsBar;
    private SettingBar privacyPolicyBar;
    private SettingBar clearCacheBar;
    private SettingBar feedbackBar;
    private SettingBar aboutBar;
    private SettingBar blackListBar;
    private SettingBar fraudPreventionBar;
    private TextView logoutButton;
    private TextView filingsText;
    private SettingBar versionBar;
    private SettingBar accountCancellationBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    static {
        // Builds the static join-point descriptor when the class loads, so clickJoinPoint is set
        // before onClick passes it to Factory.makeJP.
        initJoinPoints();
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getString(R.string.setting));
        messageNotificationsBar = findViewById(R.id.message_notifications);
        privacyPolicyBar = findViewById(R.id.sb_privacy_policy);
        clearCacheBar = findViewById(R.id.sb_clear_cache);
        feedbackBar = findViewById(R.id.sb_feedback);
        aboutBar = findViewById(R.id.sb_about);
        blackListBar = findViewById(R.id.sb_black_list);
        fraudPreventionBar = findViewById(R.id.sb_fraud_prevention_guidelines);

        logoutButton = findViewById(R.id.btn_logout);
        filingsText = findViewById(R.id.filings);

        // Wraps the layout's filing text so that characters 20 up to 35 become a link that opens a
        // fixed web page in WebViewActivity.
        SpannableString spannableString = new SpannableString(filingsText.getText());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.forward(mContext,"https://beian.miit.gov.cn/",false);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                // Draws the link in the color_FFFF767A resource instead of the default link color.
                paint.setColor( ContextCompat.getColor(mContext, R.color.color_FFFF767A));
                paint.setUnderlineText(false);  // 去掉下划线
            }
        },20, 35, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        filingsText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // the link would not respond.
        filingsText.setMovementMethod(LinkMovementMethod.getInstance());

        versionBar = findViewById(R.id.sb_version);
        accountCancellationBar = findViewById(R.id.sb_account_cancellation);

        messageNotificationsBar.setOnClickListener(this);
        privacyPolicyBar.setOnClickListener(this);
        clearCacheBar.setOnClickListener(this);
        feedbackBar.setOnClickListener(this);
        aboutBar.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        blackListBar.setOnClickListener(this);
        fraudPreventionBar.setOnClickListener(this);
        // Shows the current cache size as the row's right text; updateCacheSize rewrites it after
        // clearing.
        clearCacheBar.setRightText(CacheUtil.getTotalCacheSize(this));
        accountCancellationBar.setOnClickListener(this);
        versionBar.setRightText(AppConfig.VERSION);
        // While a cancellation request is pending, the row shows 等待审核 and no arrow, and
        // handleClick ignores clicks on it; otherwise it shows empty text and the right arrow.
        accountCancellationBar.setRightText((AppConfig.getInstance().isLogoutIng() ) ? "等待审核" : "");
        accountCancellationBar.setRightDrawable((AppConfig.getInstance().isLogoutIng() )? null : getDrawable(R.mipmap.icon_arrow_right));


    }

    /**
     * 点击经 SingleClickAspect 过滤重复点击后再交给 handleClick 处理
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Builds the runtime join point for this call from the static part prepared in
            // initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // Packs this activity, the view and the join point into the closure the aspect
            // proceeds through to reach handleClick.
            ProceedingJoinPoint proceedingJoinPoint = new SettingClickJoinPoint(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // The SingleClick annotation is read by reflection on the first click only, then
            // cached in the static field for every later click.
            if (annotation == null) {
                annotation = SettingActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged instead of wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static, with the activity passed in explicitly, because it is reached from the join-point
     * closure rather than called on an instance; ids not listed here do nothing.
     */
    static final void handleClick(SettingActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.sb_privacy_policy) {
            WebViewActivity.forward(activity.mContext, AppUrls.PRIVACY_POLICY_URL);
        } else if (id == R.id.sb_about) {
            WebViewActivity.forward(activity.mContext, AppUrls.ABOUT_URL);
        } else if (id == R.id.sb_clear_cache) {
            activity.clearCache();
        } else if (id == R.id.btn_logout) {
            activity.logout();
        } else if (id == R.id.sb_feedback) {
            SettingsFeedbackActivity.forward(activity.mContext);
        } else if (id == R.id.message_notifications) {
            SettingsMessageNotificationsActivity.forward(activity);
        } else if (id == R.id.sb_black_list) {
            BlackListActivity.forward(activity.mContext);
        } else if (id == R.id.sb_fraud_prevention_guidelines) {
            WebViewActivity.forward(activity.mContext, AppUrls.FRAUD_PREVENTION_URL);
        } else if (id == R.id.sb_account_cancellation) {
            // A pending cancellation makes this row inert; otherwise the feedback screen opens in
            // account-cancellation mode.
            if (AppConfig.getInstance().isLogoutIng()) {
                return;
            }
            SettingsFeedbackActivity.forward(activity.mContext, true);
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Glide's memory cache is cleared here on the calling thread, while its disk cache has to
        // be cleared off the main thread, so that part runs on BackgroundExecutor.
        Glide.get(this).clearMemory();
        GSYVideoManager.instance().clearAllDefaultCache(this);
        BackgroundExecutor. getInstance().execute(() -> clearCacheData());
    }

    /**
     * 更新缓存数量
     */
    private void updateCacheSize() {
        clearCacheBar.setRightText(CacheUtil.getTotalCacheSize(this));
    }

    /**
     * 清除缓存数据
     */
    private void clearCacheData() {
        // Runs on the background thread: it deletes cached files and then Glide's disk cache, and
        // only then posts the label refresh, so the shown size is measured after deletion.
        CacheUtil.clearAllCache(this);
        Glide.get(this).clearDiskCache();
        post(() -> updateCacheSize());
    }

    /**
     * 退出登录
     */
    private void logout() {


        // Closes the answering dialog and resets the static call-state flags before the session is
        // cleared.
        DialogManager.dismiss("PelroRenAnswering",true);
        AppConfig.isInPelroRen=false;
        AppConfig.isAnswering=false;
        AppConfig.isCalling=false;


        // Clears stored login data, logs out of the IM client and ends the analytics profile, then
        // opens the phone login screen with isTx set to true.
        AppConfig.getInstance().clearLoginInfo();
        ImClient.getInstance().logoutImClient();
        MobclickAgent.onProfileSignOff();
        Intent intent = new Intent(this, LoginPhoneActivitys.class);
        intent.putExtra("isTx",true);
        startActivity(intent);
        // Zero animations make the switch to the login screen instant.
        overridePendingTransition(0, 0);
        // Runs after the login screen has been started and finishes stacked activities, passing
        // the login class to ActivityStack.
        ActivityStack.getInstance().finishAllActivities(LoginPhoneActivitys.class);
    }


    /**
     * Static descriptor of onClick's execution; it is created once in the static initializer and
     * shared by every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Lazily filled cache of onClick's SingleClick annotation; it is null until the first click.
     */
    private static Annotation singleClickAnnotation;

    private static void initJoinPoints() {
        Factory factory = new Factory("SettingActivity.java", SettingActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.qualerel.main.activity.SettingActivity", "android.view.View", "v", "", "void"), 169);
    }


    @Override
    protected void onDestroy() {
        // Cancels any in-flight request tagged getConfig, so its callback does not reach a
        // destroyed activity.
        CommonHttpUtil.cancel("getConfig");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cancellation row on each return, because SettingsFeedbackActivity may have
        // set the pending flag meanwhile; the null check skips the refresh if the view was never
        // bound.
        if(accountCancellationBar!=null) {
            accountCancellationBar.setRightText((AppConfig.getInstance().isLogoutIng() ) ? "等待审核" : "");
            accountCancellationBar.setRightDrawable((AppConfig.getInstance().isLogoutIng() )? null : getDrawable(R.mipmap.icon_arrow_right));
        }
    }

    /**
     * The cast to T is erased at runtime, so any throwable escapes without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...), and the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
