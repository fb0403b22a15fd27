/*
 * Shows photos from the list with a single-choice check mark: tapping an item marks it and unmarks
 * the previous one, and getCheckedPhoto returns the current choice. checkedPosition is the state
 * shared by selection, lookup and binding. Selection changes are sent with a payload, so only the
 * check image is redrawn and thumbnails are not reloaded.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.viewpager.BaseListAdapter;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;
import com.qualerel.common.bean.PhotoBean;

import java.util.List;

public class PhotoChooseAdapter extends BaseListAdapter<PhotoBean> {

   /**
    * One listener is shared by every row. It reads the row's position from the view tag set during
    * a full bind.
    */
   private View.OnClickListener clickListener=v -> selectItem(v);

    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    /**
     * -1 means nothing has been chosen yet.
     */
    private int checkedPosition = -1;

    public PhotoChooseAdapter(Context context) {
        super(context);
        checkedDrawable = ContextCompat.getDrawable(context, R.mipmap.o_checked_1);
        uncheckedDrawable = ContextCompat.getDrawable(context, R.mipmap.o_checked_0);
    }

    private void selectItem(View view) {
        Object tag = view.getTag();
        // A row has no tag until it has had a full bind without a payload.
        if (tag == null) {
            return;
        }
        int position = (int) tag;
        // Tapping the item that is already chosen does nothing, so a choice cannot be cleared by
        // tapping it again.
        if (position != checkedPosition) {
            // The range check skips the -1 start value and any index past the end of a list that
            // has shrunk.
            if (checkedPosition >= 0 && checkedPosition < list.size()) {
                list.get(checkedPosition).setChecked(false);
                notifyItemChanged(checkedPosition, "payload");
            }
            list.get(position).setChecked(true);
            notifyItemChanged(position, "payload");
            checkedPosition = position;
        }
    }

    public PhotoBean getCheckedPhoto() {
        // Returns null when nothing is chosen or when the stored index is past the end of the
        // list.
        if(checkedPosition >= 0 && checkedPosition < list.size()) {
            return list.get(checkedPosition);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        // Because this passes a non-null payload, bind only refreshes the check mark here and
        // leaves the tag and thumbnail as they were.
        viewHolder.bind(list.get(position), position, "payload");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.item_photo_wall_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // RecyclerView sends an empty list for a full bind, which becomes null here. A
        // notifyItemChanged call with the payload makes the payload the first entry.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        viewHolder.bind(list.get(position), position, payload);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        ImageView checkView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.img);
            checkView = itemView.findViewById(R.id.check);
            itemView.setOnClickListener(clickListener);
        }

        void bind(PhotoBean obj, int position, Object payload) {
            // Without a payload the whole item is bound; with one only the check state is refreshed
            if (payload == null) {
                itemView.setTag(position);
                ImgLoader.display(context, obj.getThumb(), thumbView);
            }
            checkView.setBackground(obj.isChecked() ? checkedDrawable : uncheckedDrawable);
        }
    }
}
