/*
 * Shows a first-charge offer through BaseDialog's builder. The constructor inflates the layout,
 * finds the text views and routes clicks on the receive button and the close icon to onClick.
 * setFirstChargeBean fills the texts from a FirstChargeBean, and setListener sets the
 * DialogCallback that hears the result. Every click passes the SingleClick guard in onClickAround
 * before onClickBody acts on it.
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
import com.qualerel.common.bean.FirstChargeBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import org.aspectj.runtime.reflect.Factory;
import app.media.util.LogUtil;
import org.aspectj.lang.reflect.MethodSignature;

/***
 * 首充提示
 */
public final class FirstChargeDialog extends BaseDialog.BaseDialogBuilder<FirstChargeDialog> {

    /* SingleClick 切面织入：onClick 的连接点静态信息 */
    private static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * Filled by reflection on the first click and reused after that.
     */
    private static Annotation clickAnnotation;

    private TextView diamondsView, discountView, originalPriceView, discountTipView;
    private TextView receiveButton;
    private ImageView closeView;

    @Nullable
    private DialogCallback listener;
    private FirstChargeBean chargeBean;

    static {
        // Runs once at class load, so clickStaticPart is ready before any click.
        initStaticParts();
    }

    public FirstChargeDialog(Context context) {
        super(context);
        setContentView(R.layout.first_charge_dialog);
        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);

        diamondsView = findViewById(R.id.diamonds);
        discountView = findViewById(R.id.discount);
        originalPriceView = findViewById(R.id.original_price);
        discountTipView = findViewById(R.id.discount_tip);
        receiveButton = findViewById(R.id.bt_receive_benefits);
        closeView = findViewById(R.id.close);

        setOnClickListener(R.id.bt_receive_benefits, R.id.close);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("FirstChargeDialog.java", FirstChargeDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "s7.c0", "android.view.View", "view", "", "void"), 79);
    }

    private static final void onClickBody(FirstChargeDialog dialog, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // The receive button only reports confirm and leaves the dialog open; close dismisses
        // first and then reports cancel.
        if (id == R.id.bt_receive_benefits) {
            if (dialog.listener == null) {
                return;
            }
            dialog.listener.onConfirm(dialog.getDialog());

        } else if (id == R.id.close) {
            dialog.dismiss();
            if (dialog.listener == null) {
                return;
            }
            dialog.listener.onCancel(dialog.getDialog());
        }
    }

    /* 防重复点击：同一调用在间隔时间内重复触发时直接忽略 */
    private static final void onClickAround(FirstChargeDialog dialog, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick click) {
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        String className = signature.getDeclaringType().getName();
        String methodName = signature.getName();
        StringBuilder builder = new StringBuilder(className + "." + methodName);
        builder.append("(");
        Object[] args = proceedingJoinPoint.getArgs();
        // Skips index 0, appends index 1 bare and later ones after a comma, so arguments [v, a, b]
        // give (a, b); onClick's only argument is the view, so its tag ends in ().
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
        // The click is dropped only when both hold: fewer than click.value() ms have passed since
        // the aspect's stored time, and the tag matches. With a value of 1000, the same tag 400 ms
        // later returns here; 1200 ms later it proceeds.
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
        // Time and tag are stored on the shared aspect before the body runs, so the next click is
        // measured from this one.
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
            // Pairs the static part with this dialog and the clicked view, so the guard can read
            // the arguments.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = FirstChargeDialog.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAround(this, view, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * 设置首充数据
     */
    public FirstChargeDialog setFirstChargeBean(FirstChargeBean bean) {
        chargeBean = bean;
        bindViews();
        return this;
    }

    /**
     * 设置事件监听
     */
    public FirstChargeDialog setListener(DialogCallback listener) {
        this.listener = listener;
        return this;
    }

    private void bindViews() {
        // Does nothing until a bean is set, leaving the layout's own texts.
        if (chargeBean == null) {
            return;
        }

        diamondsView.setText(chargeBean.getCoinBuilder());
        discountView.setText(chargeBean.getMoneytext());
        originalPriceView.setText(chargeBean.getOriginalPriceBuilder());
        discountTipView.setText(chargeBean.getDiscount());

    }

    /**
     * The cast to T is unchecked, so the original Throwable is thrown as is; the RuntimeException
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
