/*
 * Navigation and logout helpers. Most methods build an ARouter path and navigate, passing user ids
 * or a ChatParam as extras. On API 29 and above, the call screens are resolved to a concrete
 * Activity class and launched by ActivityStarter from ActivityStack's top activity; older versions
 * use ARouter navigation directly. clearData ends the session, and forwardLoginInvalid runs it
 * before opening its screen. forwardHelp goes through SingleClickAspect's shared last-time and
 * last-tag state, so a repeated tap within the click interval is ignored.
 */
package app.media.util;

import android.content.Intent;
import android.os.Build;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.ChatParam;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.annotation.Annotation;

import app.config.AppConfig;
import dialog.DialogManager;
import event.ClearEvent;
import org.greenrobot.eventbus.EventBus;
import launcher.ActivityStarter;
import app.manager.ActivityStack;
import org.aspectj.lang.reflect.MethodSignature;
import com.alibaba.android.arouter.launcher.ARouter;
import org.aspectj.runtime.reflect.Factory;
import app.queue.BaseTask;

public class RouteUtil {

    /**
     * Posts ClearEvent, clears stored login, dismisses the named dialog, logs out of the IM SDK
     * and signs the analytics profile off, in that order.
     */
    public static void clearData() {
        EventBus.getDefault().post(new ClearEvent());
        //清除登录信息
        AppConfig.getInstance().clearLoginInfo();

        DialogManager.dismiss("PelroRenAnswering", true);
        // Both callbacks are empty, so setLoginIM(false) runs at once without waiting for the
        // logout result, whether it succeeds or fails.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        AppConfig.getInstance().setLoginIM(false);
        // 注销友盟数据统计
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Opens the screen for a result; the caller receives requestCode back in its activity result.
     */
    public static void forwardAtFriend(AbsActivity absActivity, int requestCode) {
        ARouter.getInstance()
                .build("/main/AtFriendActivity")
                .navigation(absActivity, requestCode);
    }

    /**
     * 实名认证
     */
    public static void forwardAuthenticity() {
        ARouter.getInstance()
                .build("/main/AuthenticityActivity")
                .navigation();
    }

    public static void forwardDialVideo(ChatParam chatParam) {
        // Only proceeds when callState is -1; any other value drops the request without
        // navigating.
        if (AppConfig.callState != -1) {
            return;
        }
        //停止全部异步线程
        if (!AppConfig.keepExecutor) {
            // Runs only when keepExecutor is false. A new BaseTask is created only to reach
            // clearExecutor.
            new BaseTask().clearExecutor();
        }
        // Both branches use the same route and the same "chatParam" extra; only the launch path
        // differs.
        if (Build.VERSION.SDK_INT >= 29) {
            Postcard postcard = ARouter.getInstance()
                    .build("/oneonone/VideoInvitationsActivity");
            // completion resolves the route and fills in the postcard's destination class, which
            // the Intent below needs.
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), postcard.getDestination());
            intent.putExtra("chatParam", chatParam);
            ActivityStarter.getInstance().startActivity(ActivityStack.getInstance().getTopActivity(), intent, postcard.getDestination().getName());
        } else {
            ARouter.getInstance()
                    .build("/oneonone/VideoInvitationsActivity")
                    .withParcelable("chatParam", chatParam)
                    .navigation();
        }
    }

    /**
     * The body performs the around advice for the annotation itself. It builds a join point from
     * the static part, looks up the SingleClick annotation once and caches it, then lets
     * aroundSingleClick decide whether openHelpActivity runs.
     */
    @SingleClick
    public static void forwardHelp() {
        try {
            JoinPoint joinPoint = Factory.makeJP(helpJoinPoint, null, null);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = helpAnnotation;
            if (annotation == null) {
                // The reflective lookup happens only on the first call; later calls reuse
                // helpAnnotation.
                annotation = RouteUtil.class.getDeclaredMethod("forwardHelp").getAnnotation(SingleClick.class);
                helpAnnotation = annotation;
            }
            aroundSingleClick(joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked or not, without wrapping, even though forwardHelp
            // declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public static void forwardEdit() {
        ARouter.getInstance()
                .build("/main/EditAvatarActivity")
                .navigation();
    }

    /**
     * 印象详情界面
     */
    public static void forwardImpress(String toUid) {
        ARouter.getInstance()
                .build("/main/ImpressActivity")
                .withString("toUid", toUid)
                .navigation();
    }

    /**
     * 印象计算
     */
    public static void forwardImpressCalc(String uid) {
        ARouter.getInstance()
                .build("/main/ImpressCalcActivity")
                .withString("toUid", uid)
                .navigation();
    }

    /**
     * 登录
     */
    public static void forwardLoginInvalid(String loginInvalidTip) {
        // Session data is cleared before navigating, so the login-invalid screen opens with no
        // stored login.
        clearData();

        ARouter.getInstance()
                .build("/main/LoginInvalidActivity")
                .withString("tip", loginInvalidTip)
                .navigation();
    }


    /**
     * 回到首页
     */
    public static void forwardMainActivity(ChatParam chatParam) {
        ARouter.getInstance()
                .build("/main/MainActivity")
                .withInt("chatParamType", 2)
                .withParcelable("chatParam", chatParam)
                .navigation();
    }

    /**
     * 跳转到我的金币
     */
    public static void forwardMyCoin() {
        ARouter.getInstance().build("/main/MyCoinActivity").navigation();
    }

    /**
     * Uses the same launch split as forwardDialVideo, but without the callState check or executor
     * clearing.
     */
    public static void forwardOpenConnecting(ChatParam chatParam) {
        if (Build.VERSION.SDK_INT >= 29) {
            Postcard postcard = ARouter.getInstance()
                    .build("/main/ConnectingActivity");
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), postcard.getDestination());
            intent.putExtra("chatParam", chatParam);
            ActivityStarter.getInstance().startActivity(ActivityStack.getInstance().getTopActivity(), intent, postcard.getDestination().getName());
        } else {
            ARouter.getInstance()
                    .build("/main/ConnectingActivity")
                    .withParcelable("chatParam", chatParam)
                    .navigation();
        }
    }

    /**
     * 开通会员
     */
    public static void forwardVip() {
        ARouter.getInstance()
                .build("/main/VipActivity")
                .navigation();
    }


    /**
     * Uses the same callState guard, executor clearing and API 29 split as forwardDialVideo, with
     * CallActivity as the target.
     */
    public static void forwardOpenVideo(ChatParam chatParam) {
        if (AppConfig.callState != -1) {
            return;
        }
        //停止全部异步线程
        if (!AppConfig.keepExecutor) {
            new BaseTask().clearExecutor();
        }

        if (Build.VERSION.SDK_INT >= 29) {
            Postcard postcard = ARouter.getInstance()
                    .build("/oneonone/CallActivity");
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), postcard.getDestination());
            intent.putExtra("chatParam", chatParam);
            ActivityStarter.getInstance().startActivity(ActivityStack.getInstance().getTopActivity(), intent, postcard.getDestination().getName());
        } else {
            ARouter.getInstance()
                    .build("/oneonone/CallActivity")
                    .withParcelable("chatParam", chatParam)
                    .navigation();
        }
    }

    /**
     * 用户个人信息界面
     */
    public static void forwardUserHome(String toUid) {
        ARouter.getInstance().build("/main/UserHomeActivity")
                .withString("toUid", toUid)
                .navigation();
    }


    /**
     * Reports with isChat set to false.
     */
    public static void forwardDynamicReport(String id) {
        forwardDynamicReport(id, false);
    }

    public static void forwardDynamicReport(String id, boolean isChat) {
        ARouter.getInstance().build("/dynamic/DynamicReportActivity")
                .withString("dynamicId", id)
                .withBoolean("isChat", isChat)
                .navigation();
    }

    /**
     * Set by initJoinPoints in the static initializer when the class loads, so it is ready before
     * forwardHelp runs. helpAnnotation starts null and is filled on the first forwardHelp call.
     */
    private static JoinPoint.StaticPart helpJoinPoint = null;
    private static Annotation helpAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RouteUtil.java", RouteUtil.class);
        // The signature is built once here, and every forwardHelp call shares it.
        helpJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "forwardHelp", "e8.h0", "", "", "", "void"), 109);
    }

    // Woven body of the SingleClick advice: ignores repeated calls with the same tag inside the click interval
    private static final void aroundSingleClick(final JoinPoint joinPoint, com.qualerel.common.action.SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // The tag is the declaring class name and method name, followed by the argument list in
        // parentheses. forwardHelp takes no arguments, so its tag ends in "()".
        MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
        String className = methodSignature.getDeclaringType().getName();
        String methodName = methodSignature.getName();
        final StringBuilder stringBuilder = new StringBuilder(className + "." + methodName);
        stringBuilder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i != 0) {
                if (i == 1) {
                    stringBuilder.append(arg);
                } else {
                    stringBuilder.append(", ").append(arg);
                }
            }
        }
        stringBuilder.append(")");
        String tag = stringBuilder.toString();
        long currentTime = System.currentTimeMillis();
        String SING_TAG = "SingleClick";
        // A call is dropped only when both conditions hold: fewer than value() milliseconds have
        // passed since the last accepted call, and the tag is the same. For example, with value
        // 1000 a second tap after 400 ms is ignored, but one after 1200 ms goes through.
        if (currentTime - SingleClickAspect.ajc$inlineAccessFieldGet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTime(aspect) < singleClick.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTag(aspect))) {
            LogUtil.e(SING_TAG + String.format("%s 毫秒内发生快速点击：%s", singleClick.value(), tag));
            return;
        }
        LogUtil.e(SING_TAG + String.format("%s 毫秒内发生快速点击：%s", singleClick.value(), tag));
        // Time and tag are recorded only for accepted calls, so dropped taps do not extend the
        // window.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTime(aspect, currentTime);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTag(aspect, tag);
        // Reached only by calls that passed the check above.
        openHelpActivity(proceedingJoinPoint);
    }

    private static final void openHelpActivity(JoinPoint joinPoint) {
        ARouter.getInstance()
                .build("/main/HelpActivity")
                .navigation();
    }

    /**
     * The cast to T is unchecked because of erasure, so any Throwable escapes without a throws
     * clause. The RuntimeException return type lets callers write "throw sneakyThrow(...)", but
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
