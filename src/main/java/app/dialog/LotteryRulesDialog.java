/*
 * Shows a centred rules popup whose text comes from setTip, with a click listener only on the
 * close icon. A click first passes the SingleClick guard in onClickAround, which compares the
 * call's tag and time with the last ones stored on the shared aspect. onClickBody then dismisses
 * the dialog and reports cancel to the optional ConfirmListener.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import org.aspectj.runtime.reflect.Factory;
import app.media.util.LogUtil;
import org.aspectj.lang.reflect.MethodSignature;

/***
 * 抽奖规则提示窗
 */
public final class LotteryRulesDialog extends BaseDialog.BaseDialogBuilder<LotteryRulesDialog> {

    /**
     * Cached after the first click's reflective lookup of the SingleClick annotation.
     */
    private static Annotation clickAnnotation;
    /* SingleClick 切面织入：onClick 的连接点静态信息 */
    private static JoinPoint.StaticPart clickStaticPart = null;

    private TextView tipView;
    private ImageView closeView;

    @Nullable
    private ConfirmListener listener;

    static {
        // Prepares clickStaticPart at class load, before any click can arrive.
        initStaticParts();
    }

    public LotteryRulesDialog(Context context) {
        super(context);
        setContentView(R.layout.lottery_rules_dialog);
        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);

        tipView = findViewById(R.id.tip);
        closeView = findViewById(R.id.close);
        // The close icon is the only view wired here, so onClickBody needs a branch only for it.
        closeView.setOnClickListener(this);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("LotteryRulesDialog.java", LotteryRulesDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "s7.a1", "android.view.View", "view", "", "void"), 58);
    }

    private static final void onClickBody(LotteryRulesDialog dialog, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.close) {
            // Dismisses even when no listener is set; the cancel report is optional.
            dialog.dismiss();
            if (dialog.listener == null) {
                return;
            }
            dialog.listener.onCancel(dialog.getDialog());
        }
    }

    /* 防重复点击：同一调用在间隔时间内重复触发时直接忽略 */
    private static final void onClickAround(LotteryRulesDialog dialog, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder builder = new StringBuilder(className + "." + methodName);
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        // Index 0 is skipped, index 1 goes in bare and later ones after a comma, so arguments [x,
        // y, z] give (y, z); with the view as the only argument the tag ends in ().
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (i != 0) {
                if (i == 1) {
                    builder.append(arg);
                } else {
                    builder.append(", ");
                    builder.append(arg);
                }
            }
        }
        String tag = builder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Returns early only for a matching tag within click.value() ms: with a value of 500, a
        // second tap 200 ms after the first is dropped, while one 600 ms after runs.
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTime(aspect)
                < click.value()
                && tag.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTag(aspect))) {
            LogUtil.e("SingleClick" + String.format("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s",
                    Long.valueOf(click.value()), tag));
            return;
        }
        LogUtil.e("SingleClick" + String.format("%s \u6beb\u79d2\u5185\u53d1\u751f\u5feb\u901f\u70b9\u51fb\uff1a%s",
                Long.valueOf(click.value()), tag));
        // This click becomes the reference for the next comparison.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_qualerel_common_action_SingleClickAspect$com_qualerel_common_action_SingleClickAspect$mLastTag(aspect,
                tag);
        onClickBody(dialog, view, proceedingJoinPoint);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Packs this dialog and the view into a join point so the guard can read the
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = LotteryRulesDialog.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAround(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Compiles as a throw statement because rethrow declares a RuntimeException return;
            // the Throwable itself leaves unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * 设置事件监听
     */
    public LotteryRulesDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public LotteryRulesDialog setTip(String tip) {
        // Writes to the view found in the constructor, so it can be called before the dialog is
        // shown.
        tipView.setText(tip);
        return this;
    }

    /**
     * The unchecked cast to T lets any Throwable escape without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
