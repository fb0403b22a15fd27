/*
 * A centred dialog that scales in and fills its avatar, name and call-type tip from
 * setMatchUserBean. Its two buttons both go to onClick. onClick closes the dialog and then reports
 * confirm or cancel to the Listener set with setListener.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;
import com.qualerel.common.bean.MatchUserBean;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.glide.ImgLoader;

/**
 * Shows the user a speed match found: avatar, name and the kind of call. Confirm connects, cancel
 * declines; each button closes the dialog and tells the listener. A cancel by back key or outside
 * touch goes to the cancel listeners instead.
 */
public final class MatchDialog extends BaseDialog.BaseDialogBuilder<MatchDialog> {
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView tipView;
    private Listener listener;

    public interface Listener {
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    public MatchDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_match);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.name);
        tipView = findViewById(R.id.tip);
        // Registers both buttons with the base click handling, so both go to onClick.
        setOnClickListener(findViewById(R.id.cancel), findViewById(R.id.save));
    }

    /**
     * chatType 1 is a video call, 2 a voice call.
     */
    public MatchDialog setMatchUserBean(MatchUserBean bean, int chatType) {
        // A null bean, or a bean with no touser, leaves the avatar and name as the layout drew
        // them.
        UserBean user = bean == null ? null : bean.getTouser();
        if (user != null) {
            ImgLoader.displayAvatar(getContext(), user.getAvatarThumb(), avatarView);
            nameView.setText(user.getUserNiceName());
        }
        // Any chatType other than 1 shows the voice text.
        tipView.setText(chatType == 1 ? R.string.video_matching : R.string.voice_matching);
        return this;
    }

    public MatchDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // dismiss, not cancel: a button is an answer, so the cancel listeners stay out of it.
        dismiss();
        // The dialog is already closed at this point, so a missing listener only skips the report.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.save) {
            listener.onConfirm(getDialog());
        } else if (v.getId() == R.id.cancel) {
            listener.onCancel(getDialog());
        }
    }
}
