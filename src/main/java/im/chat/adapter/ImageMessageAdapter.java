/*
 * Shows chat image messages in a RecyclerView that snaps to one image per page. Each item view is
 * itself a MyImageView, filled from the message's cached file or, when that is missing, loaded
 * through ImManager. Every tap is rate-limited by ClickGuard and reported to the
 * ImageActionListener without saying which image was tapped.
 */
package im.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.im.ImManager;
import app.media.util.ClickGuard;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.im.R;
import com.qualerel.im.bean.ImMessageBean;
import com.qualerel.im.custom.MyImageView;

import java.io.File;
import java.util.List;

public class ImageMessageAdapter extends RecyclerView.Adapter<ImageMessageAdapter.ImageViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so later changes to it need a notify call on this
     * adapter.
     */
    private List<ImMessageBean> upgradeList;
    private View.OnClickListener clickListener;
    private ImageActionListener listener;

    public ImageMessageAdapter(Context context, List<ImMessageBean> upgradeList) {
        this.context = context;
        this.upgradeList = upgradeList;
        this.inflater = LayoutInflater.from(context);

        // One listener is shared by all holders. Taps that ClickGuard.canClick rejects are
        // dropped, and nothing happens until setActionListener has been called.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.canClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onImageClick();
                }
            }
        };

    }

    public void setActionListener(ImageActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.item_im_chat_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.bind(upgradeList.get(position));
    }

    @Override
    public int getItemCount() {
        return upgradeList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // PagerSnapHelper makes each fling stop on a single item. A new helper is created on every
        // attach.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        MyImageView imageView;
        ImMessageBean message;
        CommonCallback<File> loadCallback;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast works only because the root of item_im_chat_img is a MyImageView.
            this.imageView = (MyImageView) itemView;
            this.imageView.setOnClickListener(clickListener);
        }

        /**
         * Record the message before starting any load. Each load gets its own callback bound to
         * the message it was started for.
         */
        void bind(ImMessageBean messageBean) {
            message = messageBean;

            File imageFile = messageBean.getImageFile();
            if (imageFile != null) {
                imageView.setFile(imageFile);
                ImgLoader.display(context, imageFile, imageView);
            } else {
                final ImMessageBean target = messageBean;
                // Bound to the message this load was started for, so a late download is stored on
                // that message and shown only if the holder still displays it.
                loadCallback = new CommonCallback<File>() {

                    /**
                     * 图片下载完成后 ，显示图片
                     */
                    @Override
                    public void callback(File data) {
                        // The file is stored on the target bean even if the holder has moved on,
                        // so the next bind of that message shows it without another download.
                        target.setImageFile(data);
                        if (message == target && imageView != null) {
                            imageView.setFile(data);
                            ImgLoader.display(context, data, imageView);
                        }
                    }
                };
                ImManager.getInstance().displayImageFile(context, messageBean, loadCallback);
            }
        }
    }

    public interface ImageActionListener {
        void onImageClick();
    }

}
