/*
 * Shows the caller's LocalMedia list in a grid, plus one add cell after the last item while fewer
 * than selectMax items are picked. The position equal to data.size() is always the add cell, and
 * any lower position is a media cell bound from data. A delete removes the item from the shared
 * list, rebinds everything and then tells the listener the removed index. Opening the picker and
 * adding files are left to the listener through openPicture.
 */
package media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualerel.dynamic.R;

import java.util.List;

/**
 * The picked pictures or video of a form, each with a delete button, followed by an "add" cell
 * while fewer than selectMax are picked.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private final Context context;
    private final List<LocalMedia> data;
    /**
     * Defaults to 9; a cap of 0 or less hides the add cell even when the list is empty.
     */
    private int selectMax = 9;
    private OnItemClickListener2 listener;

    /**
     * Taps on the cells: a picked file, the add cell, and a file taken out.
     */
    public interface OnItemClickListener2 {
        void onItemClick(View v, int position);

        void openPicture();

        void DeletionComplete(int position);
    }

    /** Shows the given list (not copied: the caller's changes show after notifyDataSetChanged). */
    public MediaAdapter(Context context, List<LocalMedia> data) {
        this.context = context;
        this.data = data;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 picked files give 4 cells, the last being the add cell,
        // while 9 picked files give 9 cells and no add cell.
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index data.size() is only ever asked for while the list is below the cap, because
        // otherwise getItemCount stops before it.
        return position == data.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_publish_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.imageView.setImageResource(R.mipmap.icon_add_media);
            holder.deleteView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.openPicture();
                }
            });
            return;
        }
        LocalMedia media = data.get(position);
        Glide.with(context).load(media.getAvailablePath()).centerCrop().into(holder.imageView);
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound one, since earlier deletes move
            // rows; the bounds check drops a tap on a row that is being removed.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < data.size()) {
                data.remove(index);
                // A full refresh is needed because the add cell can come back: deleting one of 9
                // picked files brings it back at index 8.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.DeletionComplete(index);
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // This can pass NO_POSITION (-1) for a row that is in the middle of removal, so
                // listeners have to check it.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final ImageView deleteView;

        Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            deleteView = itemView.findViewById(R.id.btn_del);
        }
    }
}
