package app.chat;

import com.qualerel.im.R;

import app.dialog.BaseDialog;
import app.dialog.ListDialog;
import app.im.PinnedCallback;
import app.media.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

// Pin Callback - Pinned
class SelectionHandler implements PinnedCallback {

    final ChatRoomHolder holder;

    SelectionHandler(ChatRoomHolder holder) {
        this.holder = holder;
    }

    @Override
    public void isPinned(boolean value) {
        List<String> data = new ArrayList<>();
        data.add(ResourceUtil.getString(R.string.im_forward_ta_home));
        data.add(ResourceUtil.getString(R.string.im_fraud_prevention_guidelines));  //防诈骗指引
        data.add(ResourceUtil.getString(R.string.modify_remarks));
        // The label reflects the current state, and the value is passed on so that choosing it
        // toggles the state.
        data.add(ResourceUtil.getString(value ? R.string.cancel_topping : R.string.topping));
        data.add(ResourceUtil.getString(holder.isFollowing ? R.string.following : R.string.follow)); //关注
        data.add(ResourceUtil.getString(holder.isBlack ? R.string.black_ing : R.string.black)); //拉黑
        data.add(ResourceUtil.getString(R.string.report));
        new ListDialog(holder.getContext())
                .setList(data)
                .setListener((dialog, position, text) -> onMoreSelected(value, dialog, position, text))
                .show();
    }

    /** The more-menu choice, for SelectionCallback. */
    static void onMoreSelectedBridge(SelectionHandler handler, boolean isTopPing, BaseDialog dialog, int position, String s) {
        handler.onMoreSelected(isTopPing, dialog, position, s);
    }

    private void onMoreSelected(boolean isTopPing, BaseDialog dialog, int position, String s) {
        holder.onMoreItemSelected(isTopPing, position);
    }
}
