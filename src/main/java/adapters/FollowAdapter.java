/*
 * Reuses the parent adapter's rows and overrides only two things: how the follow button is drawn,
 * and how a follow result is written back into the user bean.
 */
package adapters;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.main.R;

/**
 * The users someone follows: the rows of FansAdapter, with a follow button that shows "following"
 * while followed (u2t 1) and "follow" once unfollowed.
 */
public class FollowAdapter extends FansAdapter {

    /**
     * Hears taps on a row and on its follow button.
     */
    public interface FollowActionListener extends FanActionListener {
    }

    private final String followingText;
    private final String followText;

    public FollowAdapter(Context context) {
        super(context);
        // Both labels are read once here, not on every bind.
        followingText = context.getString(R.string.following);
        followText = context.getString(R.string.follow);
    }

    @Override
    protected void bindFollowButton(DrawableTextView followButton, UserBean bean) {
        // One flag from the bean picks the text, background and text colour together, so the three
        // always match.
        boolean following = bean.isFollowing();
        followButton.setText(following ? followingText : followText);
        followButton.setBackground(ContextCompat.getDrawable(context, following ? R.drawable.btn_follow_1 : R.drawable.btn_follow_0));
        followButton.setTextColor(ContextCompat.getColor(context, following ? R.color.color_787373 : R.color.color_FFFFFF));
    }

    /**
     * isAttention 1: following; anything else: not.
     */
    @Override
    protected void setFollowState(UserBean bean, int isAttention) {
        // Both follow fields are set alike, so a reader of either one sees the same state. For
        // example, isAttention 2 counts as not following and stores 0 in both.
        bean.setAttent(isAttention == 1 ? 1 : 0);
        bean.setAttent2(isAttention == 1 ? 1 : 0);
    }
}
