/*
 * Shows a grid of PhotoBean thumbnails. Private photos are blurred and all others are shown
 * plainly. Each bind tags the item view with its position, so a shared click listener can look up
 * the bean and pass it to the inherited onItemClickListener. Two helper methods find a photo by
 * id: one changes its visibility value, the other changes its view count.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.viewpager.BaseListAdapter;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;
import com.qualerel.common.bean.PhotoBean;

public class PhotoAdapter extends BaseListAdapter<PhotoBean> {

    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        photoViewHolder.bind(list.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.item_photo_home, parent, false));
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(clickListener);
        }

        /**
         * The tag is the list index, which the click listener reads back. isPrivate decides
         * between displayBlur and display, so a recycled holder always reloads through one of the
         * two paths.
         */
        void bind(PhotoBean bean, int position) {
            itemView.setTag(position);
            if (bean.isPrivate()) {
                ImgLoader.displayBlur(context, bean.getThumb(), image);
            } else {
                ImgLoader.display(context, bean.getThumb(), image);
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click goes nowhere when the view has no tag, when the bean at that index is
            // null, or when no onItemClickListener is set.
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            PhotoBean photoBean = list.get(position);
            if (photoBean != null) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(photoBean, position);
                }
            }
        }
    };


    /**
     * Only the first photo with a matching id is updated. There is no notify call, so the row
     * shows the change on its next bind.
     */
    public void updateCanSee(String photoID, int canSee) {
        if (TextUtils.isEmpty(photoID)) {
            return;
        }
        int count = list.size();
        PhotoBean photoBean;
        for (int i = 0; i < count; i++) {
            photoBean = list.get(i);
            if (photoID.equals(photoBean.getId())) {
                photoBean.setCansee(canSee);
                break;
            }
        }
    }
    /**
     * Unlike updateCanSee, this calls notifyItemChanged for the matching index, so that row binds
     * again at once. An empty id or no match changes nothing.
     */
    public void updateViewNum(String photoID, String viewCount) {
        if (TextUtils.isEmpty(photoID)) {
            return;
        }
        int count = list.size();
        PhotoBean photoBean;
        for (int i = 0; i < count; i++) {
            photoBean = list.get(i);
            if (photoID.equals(photoBean.getId())) {
                photoBean.setViews(viewCount);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
