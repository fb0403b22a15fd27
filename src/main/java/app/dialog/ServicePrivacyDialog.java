/*
 * Centered dialog, opened with an iOS-style animation, that asks the user to accept a signing
 * agreement named in clickable text. Confirm and cancel each dismiss the dialog and then, if a
 * listener is set, call onConfirm or onCancel. setSigningAgreementTitle builds the sentence and
 * makes its tail open BrowserActivity. The URL is read from signingAgreementUrl only when the link
 * is tapped, so setSigningAgreementUrl may be called before or after the title is set.
 */
package app.dialog;

import android.content.Context;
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
import com.qualerel.common.activity.BrowserActivity;
import com.qualerel.common.views.SmartTextView;

public final class ServicePrivacyDialog extends BaseDialog.BaseDialogBuilder<ServicePrivacyDialog> {

    private SmartTextView titleView;
    private SmartTextView cancelView;
    private AppCompatTextView confirmView;
    private LinearLayout containerLayout;

    @Nullable
    private Listener listener;

    private TextView privacyView;
    private String signingAgreementTitle;
    private String signingAgreementUrl;

    /**
     * Only onConfirm must be implemented; the default onCancel passes to
     * PrivacyListenerHelper.attach, which does nothing.
     */
    public interface Listener {
        void onConfirm(BaseDialog dialog);

        default void onCancel(BaseDialog dialog) {
            PrivacyListenerHelper.attach(this, dialog);
        }
    }

    public ServicePrivacyDialog(Context context) {
        super(context);

        setContentView(R.layout.service_privacy_dialogs);
        // 设置动画效果
        setAnimStyle(AnimAction.ANIM_IOS);

        setGravity(Gravity.CENTER);
        containerLayout = findViewById(R.id.ll_ui_container);
        titleView = findViewById(R.id.tv_ui_title);
        privacyView = findViewById(R.id.privacy);
        confirmView = findViewById(R.id.tv_ui_confirm);
        cancelView = findViewById(R.id.tv_ui_cancel);
        // Only confirm and cancel are wired for clicks; the title and container views are looked
        // up but not changed in this class.
        setOnClickListener(confirmView, cancelView);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_ui_confirm) {
            // Dismisses unconditionally, then notifies the listener only if one is set.
            dismiss();
            if (listener == null) {
                return;
            }
            listener.onConfirm(getDialog());
        } else if (id == R.id.tv_ui_cancel) {
            dismiss();
            if (listener == null) {
                return;
            }
            listener.onCancel(getDialog());
        }
    }

    public ServicePrivacyDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public ServicePrivacyDialog setSigningAgreementTitle(String signingAgreementTitle) {
        this.signingAgreementTitle = signingAgreementTitle;
        // Inserts the title into the format string from resources; the formatted text must hold at
        // least 5 characters, or the setSpan call below throws.
        privacyView.setText(String.format(getString(R.string.flexible_employment_partnership_agreement), signingAgreementTitle));
        // Copies the plain text into a spannable so a link can be attached to part of it.
        SpannableString spannableString = new SpannableString(privacyView.getText());
        // The span runs from index 5 to the end of the text; a 30-character sentence makes
        // characters 5 to 29 tappable. The flag value 18 equals
        // Spannable.SPAN_INCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Reads the current URL at tap time, so it is null if setSigningAgreementUrl was
                // never called.
                BrowserActivity.start(getContext(), signingAgreementUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link with R.color.color_FF4BAA and removes the default underline.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_FF4BAA));
                ds.setUnderlineText(false);
            }
        },5,privacyView.getText().length(),18);

        privacyView.setText(spannableString);
        //设置文本内容的移动方式
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public ServicePrivacyDialog setSigningAgreementUrl(String signingAgreementUrl) {

        this.signingAgreementUrl = signingAgreementUrl;
        return this;
    }
}
