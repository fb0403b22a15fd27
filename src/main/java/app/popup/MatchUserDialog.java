package app.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qualerel.main.R;
import com.qualerel.main.bean.InviteFriendsBean;

import app.dialog.BaseDialog;
import app.media.util.ToastUtils;

/**
 * The invitation card shown from "generate image": the user's invitation code and link, with a
 * button that copies the link to share it, and a close button.
 */
public final class MatchUserDialog extends BaseDialog.BaseDialogBuilder<MatchUserDialog> {
    private final TextView codeView;
    private final TextView linkView;
    private InviteFriendsBean inviteBean;

    public MatchUserDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_invite_card);
        setGravity(Gravity.CENTER);
        codeView = findViewById(R.id.code);
        linkView = findViewById(R.id.link);
        setOnClickListener(R.id.btn_copy, R.id.btn_close);
    }

    public MatchUserDialog setMatchUserBean(InviteFriendsBean bean) {
        inviteBean = bean;
        if (bean != null) {
            codeView.setText(bean.getCodeString());
            linkView.setText(bean.getLinkUrls());
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_copy && inviteBean != null) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", inviteBean.getLinkUrls()));
            ToastUtils.show(getString(R.string.copy_success));
        }
    }
}
