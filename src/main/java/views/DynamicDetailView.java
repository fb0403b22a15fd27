/*
 * Fills a post's detail layout from a DynamicBean and, based on the post type, hands the media
 * slot to the hosting DynamicDetailsActivity. It lists the post's comments, loaded from page 1 of
 * DynamicApi, in a RecyclerView. The comments list and playingVoice are shared between this view
 * and its adapter: playingVoice names the one clip shown as playing. Every change to it is
 * followed by notifyDataSetChanged, so all rows redraw their play marks. The host activity plays
 * and stops clips and opens the reply box, while refreshComments and stopVoiceAnim are called from
 * outside to keep the count and the play mark in step.
 */
package views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.dynamic.R;
import com.qualerel.dynamic.activity.AbsDynamicCommentActivity;
import com.qualerel.dynamic.activity.DynamicDetailsActivity;
import com.qualerel.dynamic.bean.CommentBean;
import com.qualerel.dynamic.bean.DynamicBean;
import com.qualerel.main.views.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.api.DynamicApi;
import app.chat.ChatMessageRenderer;

/**
 * The body of a post's details screen: the author, the text, the pictures, video or voice clip
 * (loaded by the hosting DynamicDetailsActivity), the like and comment counts, and the comments.
 * A comment's voice clip plays through the host; a tap on a comment answers it.
 */
public class DynamicDetailView extends BaseFragment {
    private DynamicBean dynamicBean;
    private boolean fromUserCenter;
    private TextView commentCountView;
    private final List<CommentBean> comments = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private String playingVoice;

    public DynamicDetailView(Context context, ViewGroup parent, DynamicBean dynamicBean, boolean fromUserCenter) {
        super(context, parent, dynamicBean, fromUserCenter);
    }

    @Override
    protected void parseArguments(Object... arguments) {
        // Index 0 must be the DynamicBean and index 1 the boolean, the order the constructor
        // passes to super. Any other order throws ClassCastException.
        dynamicBean = (DynamicBean) arguments[0];
        fromUserCenter = (boolean) arguments[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dynamic_detail;
    }

    @Override
    public void init() {
        RoundedImageView avatar = findViewById(R.id.avatar);
        TextView name = findViewById(R.id.name);
        TextView time = findViewById(R.id.time);
        TextView content = findViewById(R.id.content);
        TextView city = findViewById(R.id.city);
        TextView likes = findViewById(R.id.like);
        commentCountView = findViewById(R.id.comment);
        // A post without user info keeps the layout's default avatar and name.
        if (dynamicBean.getUserinfo() != null) {
            ImgLoader.displayAvatar(context, dynamicBean.getUserinfo().getAvatarThumb(), avatar);
            name.setText(dynamicBean.getUserinfo().getUserNiceName());
        }
        time.setText(dynamicBean.getDatetime());
        content.setText(ChatMessageRenderer.renderChatMessage(dynamicBean.getTitle()));
        // A post with a null or empty title hides the text block entirely, so it takes no space.
        content.setVisibility(dynamicBean.getTitle() == null || dynamicBean.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        city.setText(dynamicBean.getCity());
        likes.setText(dynamicBean.getLikes());
        commentCountView.setText(dynamicBean.getComments());

        // Looked up before the media: a picture grid put into media_container has the same id.
        RecyclerView list = findViewById(R.id.recyclerView);
        // The cast requires this view to live inside DynamicDetailsActivity; any other host throws
        // ClassCastException.
        DynamicDetailsActivity host = (DynamicDetailsActivity) context;
        FrameLayout media = findViewById(R.id.media_container);
        // Types 1, 2 and 3 hand the media slot to the host. Any other value hides the slot, so no
        // empty frame is left.
        switch (dynamicBean.getType()) {
            case 1:
                host.loadImg(media);
                break;
            case 2:
                host.loadVideo(media);
                break;
            case 3:
                host.loadVoice(media);
                break;
            default:
                media.setVisibility(View.GONE);
                break;
        }

        list.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off, so the list does not handle scroll gestures as a nested
        // child.
        list.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter();
        list.setAdapter(commentAdapter);
        // The adapter must be set before loading, because the reply callback calls
        // notifyDataSetChanged on it.
        loadComments();
    }

    /** Shows the post's new comment count and loads the comments again. */
    public void refreshComments(String count) {
        // Updating the bean keeps later reads of getComments in step with the count on screen.
        dynamicBean.setComments(count);
        commentCountView.setText(count);
        loadComments();
    }

    /** Shows no comment voice clip as playing. */
    public void stopVoiceAnim() {
        // Null matches no comment, so after the redraw every bound row shows the stopped mark.
        playingVoice = null;
        // The adapter is null before init has run, and then there are no rows to redraw.
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    private void loadComments() {
        // Every load asks for page 1 and replaces the whole list, so later pages are never shown.
        DynamicApi.getComments(dynamicBean.getId(), 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code leaves the current rows as they are.
                if (code != 0) {
                    return;
                }
                // Each info entry is one JSON object parsed into a CommentBean. The list is
                // refilled whole rather than merged, so reloading never duplicates rows.
                comments.clear();
                for (String item : info) {
                    comments.add(JSON.parseObject(item, CommentBean.class));
                }
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    private final class CommentAdapter extends RecyclerView.Adapter<CommentHolder> {
        @NonNull
        @Override
        public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentHolder(android.view.LayoutInflater.from(context)
                    .inflate(R.layout.item_dynamic_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
            holder.bind(comments.get(position));
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }

    private final class CommentHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView name;
        private final TextView content;
        private final TextView voice;

        CommentHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            voice = itemView.findViewById(R.id.voice);
        }

        void bind(CommentBean comment) {
            if (comment.getUserinfo() != null) {
                ImgLoader.displayAvatar(context, comment.getUserinfo().getAvatarThumb(), avatar);
                name.setText(comment.getUserinfo().getUserNiceName());
            }
            boolean isVoice = comment.getVoice() != null && !comment.getVoice().isEmpty();
            content.setVisibility(isVoice ? View.GONE : View.VISIBLE);
            voice.setVisibility(isVoice ? View.VISIBLE : View.GONE);
            content.setText(ChatMessageRenderer.renderChatMessage(comment.getContent()));
            // Only the row whose clip equals playingVoice shows the pause mark, e.g. "|| 12s"
            // against "> 12s" for a length of 12.
            boolean playing = isVoice && comment.getVoice().equals(playingVoice);
            voice.setText(String.format("%s %ss", playing ? "||" : ">", comment.getLength()));
            // The host must be an AbsDynamicCommentActivity, because it plays, stops and answers
            // comments.
            AbsDynamicCommentActivity host = (AbsDynamicCommentActivity) context;
            // Rows are reused, so the listeners are set on every bind to act on the current
            // comment. A tap on the clip that is playing stops it, and a tap on any other clip
            // makes that clip the only one marked.
            voice.setOnClickListener(v -> {
                if (comment.getVoice().equals(playingVoice)) {
                    host.stopVoice();
                    stopVoiceAnim();
                } else {
                    playingVoice = comment.getVoice();
                    host.playVoice(comment.getVoice());
                    commentAdapter.notifyDataSetChanged();
                }
            });
            // A tap on the rest of the row opens the reply box for this comment, addressed to its
            // author's uid.
            itemView.setOnClickListener(v -> host.openCommentInputWindow(false, dynamicBean.getId(),
                    comment.getUid(), comment));
        }
    }
}
