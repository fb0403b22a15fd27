/*
 * Builds a centred agreement dialog whose privacy text carries two tappable ranges, each opening a
 * page in WebViewActivity: one for the user agreement URL and one for the privacy policy URL. The
 * constructor inflates the layout, looks up its views, wraps the existing privacy text in a
 * SpannableString with both spans, and registers clicks on the confirm and cancel buttons. onClick
 * dismisses first, then reports to the listener set by setListener, if there is one. A listener
 * that does not override onCancel falls through to CancelHelper.dispatchCancel.
 */
package app.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.views.SmartTextView;

import config.AppUrls;

public final class ServiceStatementDialog extends BaseDialog.BaseDialogBuilder<ServiceStatementDialog> {

    /**
     * Null until setListener is called; onClick checks it before each callback.
     */
    @Nullable
    private ServiceStatementListener listener;

    public interface ServiceStatementListener {
        /**
         * 点击确认按钮时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击了提示对话框取消按钮时回调
         */
        default void onCancel(BaseDialog dialog) {
            // The default cancel hands this listener and the dialog to CancelHelper, so
            // implementers only have to write onConfirm.
            CancelHelper.dispatchCancel(this, dialog);
        }
    }

    private LinearLayout containerLayout;
    private SmartTextView titleView;
    private TextView privacyView;
    private AppCompatTextView confirmButton;
    private SmartTextView cancelButton;
    

    public ServiceStatementDialog(Context activity) {
        super(activity);
        setContentView(R.layout.service_statement_dialogs);
        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);
        containerLayout = findViewById(R.id.ll_ui_container);
        titleView = findViewById(R.id.tv_ui_title);
        privacyView = findViewById(R.id.privacy);
        confirmButton = findViewById(R.id.tv_ui_confirm);
        cancelButton = findViewById(R.id.tv_ui_cancel);
        // Copies the text the layout already put on the view, so the span offsets below index into
        // that text.
        SpannableString spannableString = new SpannableString(privacyView.getText());
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.forward(getContext(), AppUrls.USER_AGREEMENT_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super runs first to keep the default link styling, then the colour is replaced
                // with color_FF4BAA and the underline is removed.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_FF4BAA));
                ds.setUnderlineText(false);
            }
        };
        // Characters 6 to 11 (end 12 is exclusive) become the user-agreement link; setSpan throws
        // if the layout text is shorter than the offsets used here.
        spannableString.setSpan(userAgreement, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan privacyAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.forward(getContext(), AppUrls.PRIVACY_POLICY_URL);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_FF4BAA));
                ds.setUnderlineText(false);
            }
        };
        // Characters 13 to 18 open the privacy policy; the character at index 12, between the two
        // spans, is not clickable.
        spannableString.setSpan(privacyAgreement, 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyView.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would still be drawn but would not
        // respond to taps.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(confirmButton,cancelButton);
    }


    @Override
    @SingleClick
    public void onClick(View v) {
        // The two checks are separate ifs, but a view id matches at most one of them, so at most
        // one branch runs per click.
        int id = v.getId();
        if (id == R.id.tv_ui_cancel) {
            // The dialog closes before the listener runs; with no listener, the tap just closes
            // it.
            dismiss();
            // 如果设置过监听器
            if (listener != null) {
                listener.onCancel(getDialog());
            }
        } 
        if (id == R.id.tv_ui_confirm) {
            dismiss();
            // 如果设置过监听器
            if (listener != null) {
                listener.onConfirm(getDialog());
            }
        }
    }

    /**
     * 设置事件监听
     */
    public ServiceStatementDialog setListener(ServiceStatementListener listener) {
        // Replaces any earlier listener; passing null makes both buttons only dismiss the dialog.
        this.listener = listener;
        return this;
    }
}
