/*
 * Shows a list of image thumbnails, each with a check icon, and lets the user tap items to select
 * or unselect them, with the total limited to nine including images chosen earlier. The view
 * holder stores its adapter position as the item view's tag, and the shared click listener uses
 * that tag to update the selection map and the bean's checked flag. It then requests a payload
 * rebind so only the icon changes. getSelectedFile collects the selected beans.
 */
package app.dynamic.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.dynamic.R;

import app.media.upload.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class ChatImageAdapter extends RecyclerView.Adapter<ChatImageAdapter.ImageViewHolder> {

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ImageView coverView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover);
            imageView = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(clickListener);
        }

        void bind(ImageBean file, int position, Object payload) {
            // The click listener reads this tag as the position, so a view clicked before its
            // first bind has no tag and the click is ignored.
            itemView.setTag(position);
            // A null payload means a full rebind, so the cover image is loaded; clicks pass a
            // payload, and then only the check icon below is swapped.
            if (payload == null) {
                ImgLoader.display(context, file.getOriginFile(), coverView);
            }

            imageView.setImageDrawable(file.isChecked() ? checkedIcon : uncheckedIcon);

        }
    }

    private Context context;
    private LayoutInflater inflater;
    private List<ImageBean> files;
    private SparseArray<ImageBean> selectedFiles;
    /**
     * Number of images already chosen elsewhere; it shares the nine-image cap with the selections
     * made in this adapter.
     */
    private int existingCount;

    private int checkedPosition;
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;

    public ChatImageAdapter(Context context, List<ImageBean> files, int existingCount) {
        this.context = context;
        this.files = files;
        selectedFiles = new SparseArray<>();
        this.existingCount = existingCount;
        inflater = LayoutInflater.from(context);
        checkedPosition = -1;

        checkedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_checked);
        uncheckedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_checked_none);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }

            int position = (int) tag;
            // Clicking an already selected item unselects it and resets the tracked
            // position to -1.
            if (selectedFiles.indexOfKey(position) >= 0) { ///取消选中
                selectedFiles.remove(position);
                files.get(position).setChecked(false);
                notifyItemChanged(position, "payload");
                checkedPosition = -1;

            } else {
                // Example: with existingCount 3 and six items selected, 6 + 3 = 9 fails the check
                // and the toast shows, so the total never goes past nine.
                if ((selectedFiles.size() + existingCount) < 9) {
                    selectedFiles.put(position, files.get(position));
                    files.get(position).setChecked(true);
                    notifyItemChanged(position, "payload");

                } else {
                    ToastUtils.show(ResourceUtil.getString(R.string.img_select_tip));
                }
                checkedPosition = position;
            }
        }
    };

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Beans come back in ascending position order, because SparseArray keeps its keys sorted, not
     * in the order they were clicked; each bean gets type 1 in place.
     */
    public List<ImageBean> getSelectedFile() {
        List<ImageBean> selectedFiles = new ArrayList<>();
        for (int i = 0; i < this.selectedFiles.size(); i++) {
            ImageBean imageBean = this.selectedFiles.valueAt(i);
            imageBean.setType(1);
            selectedFiles.add(imageBean);
        }

        return selectedFiles;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.item_chat_choose_img, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position, List<Object> payloads) {
        Object payload = null;
        // Only the first payload is used, and its value is never read: what matters is whether one
        // is present.
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        holder.bind(files.get(position), position, payload);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {

    }
}
