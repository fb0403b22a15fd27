/*
 * Shows a user's photo wall, where an "add" entry and photo entries share one list.
 * getItemViewType turns each bean's isAdd flag into view type -1 or 0. onCreateViewHolder chooses
 * the add tile or the photo layout from that type, and only photo holders are bound. Photo rows
 * store their list index as a tag, so the shared click listener can look up the bean and report it
 * with its index. The add tile reports onAddClick to the AddClickListener instead.
 */
package adapters;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.util.DensityUtil;
import app.media.util.ResourceUtil;
import app.viewpager.BaseListAdapter;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;
import com.qualerel.common.bean.PhotoBean;

public class PhotoWallAdapter extends BaseListAdapter<PhotoBean> {

    private AddClickListener actionListener;
    /**
     * Labels for a photo's review status, chosen in PhotoViewHolder.bindItem.
     */
    private String verifyText = ResourceUtil.getString(R.string.video_status_verify);
    private String rejectText = ResourceUtil.getString(R.string.video_status_reject);

    public PhotoWallAdapter(Context context) {
        super(context);
    }

    // -1 marks the "add" entry, 0 a regular photo
    @Override
    public int getItemViewType(int position) {
        return list.get(position).isAdd() ? -1 : 0;
    }

    /**
     * The tag is the Integer index set in bindItem. The bean is fetched from list when the tap
     * happens, so the index relies on rows being rebound after the list changes. A null entry at
     * that index is ignored.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            int idx = (int) tag;
            PhotoBean bean = list.get(idx);
            if (bean == null) {
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean, idx);
            }
        }
    };

    /**
     * Attached once to every add tile; when no actionListener is set, the tap does nothing.
     */
    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                actionListener.onAddClick();
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new AddViewHolder(inflater.inflate(R.layout.item_my_wall_add, parent, false));
        } else {
            return new PhotoViewHolder(inflater.inflate(R.layout.item_photo_my, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Add holders have no data to bind, because their click listener is set once in their
        // constructor.
        if (viewHolder instanceof PhotoViewHolder) {
            PhotoViewHolder vh = (PhotoViewHolder) viewHolder;
            vh.bindItem(list.get(i), i);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(addClickListener);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView statusView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            statusView = itemView.findViewById(R.id.status);
            itemView.setOnClickListener(itemClickListener);
        }

        void bindItem(PhotoBean bean, int idx) {
            // Stores the index rather than the bean, so a click can report both the bean and its
            // position.
            itemView.setTag(idx);

            // Clipping to a rounded-rectangle outline with an 8dp radius rounds the tile's
            // corners. The provider reads the view's width and height when the outline is
            // computed, so the rounding follows size changes. A new provider is set on each bind.
            itemView.setClipToOutline(true);
            itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dp2px(8));
                }
            });

            ImgLoader.display(context, bean.getThumb(), imageView);

            // A status of 1 hides the label. A status of 0 shows the verify text, and any other
            // value, for example 2, shows the reject text. INVISIBLE keeps the label's space.
            if (bean.getStatus() == 1) {
                if (statusView.getVisibility() == View.VISIBLE) {
                    statusView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (statusView.getVisibility() != View.VISIBLE) {
                    statusView.setVisibility(View.VISIBLE);
                }
                if (bean.getStatus() == 0) {
                    statusView.setText(verifyText);
                } else {
                    statusView.setText(rejectText);
                }
            }
        }

    }

    public void setActionListener(AddClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface AddClickListener {
        void onAddClick();
    }
}
