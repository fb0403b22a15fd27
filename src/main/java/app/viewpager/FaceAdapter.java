/*
 * A ViewPager adapter that splits the face table into pages of up to 20 faces, each page a
 * RecyclerView grid of its own. All pages are built up front in the constructor and reused as the
 * pager adds and removes them. Each page's adapter shows its faces followed by one extra cell, the
 * delete key, and sends every tap to the one OnFaceClickListener it was given.
 */
package app.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.qualerel.common.interfaces.OnFaceClickListener;
import com.qualerel.im.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chat.ChatMessageRenderer;

/**
 * The face panel: pages of faces from ChatMessageRenderer's table, 20 to a page in a 7-column grid
 * whose last cell is the delete key.
 */
public class FaceAdapter extends PagerAdapter {
    private static final int COLUMNS = 7;
    private static final int FACES_PER_PAGE = 20;

    private final List<RecyclerView> pages = new ArrayList<>();

    public FaceAdapter(Context context, OnFaceClickListener listener) {
        // The table's entry order sets the face order across all pages. It is copied into a list
        // so that each page can take a sublist.
        List<Map.Entry<String, Integer>> faces = new ArrayList<>(ChatMessageRenderer.getFaces().entrySet());
        // For example, 45 faces make pages starting at 0, 20 and 40, with 20, 20 and 5 faces, so 3
        // pages. An empty table makes no pages.
        for (int from = 0; from < faces.size(); from += FACES_PER_PAGE) {
            RecyclerView page = new RecyclerView(context);
            page.setLayoutManager(new GridLayoutManager(context, COLUMNS));
            // subList is a view of the copied list, which is not changed after this loop, so each
            // page keeps a fixed slice.
            page.setAdapter(new PageAdapter(faces.subList(from, Math.min(faces.size(), from + FACES_PER_PAGE)), listener));
            pages.add(page);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key, because instantiateItem returns the view itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = pages.get(position);
        // Pages are reused, so destroyItem must remove a page before it is added again; adding a
        // view that still has a parent throws IllegalStateException.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private static final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Map.Entry<String, Integer>> faces;
        private final OnFaceClickListener listener;

        PageAdapter(List<Map.Entry<String, Integer>> faces, OnFaceClickListener listener) {
            this.faces = faces;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // Cells are 40dp tall, for example 120 px at density 3, with a fifth of that (24 px)
            // as padding on every side. The width fills the grid column.
            int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
            int pad = size / 5;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            view.setPadding(pad, pad, pad, pad);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
            // cell needs no fields of its own.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            // Position faces.size() is the extra cell that getItemCount counts. On a full page of
            // 20, the delete key is cell 21, which ends the third row of 7.
            if (position == faces.size()) {
                view.setImageResource(R.mipmap.icon_face_delete);
                // The click listener is set again on every bind, because a recycled cell may still
                // hold an earlier face's listener.
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onFaceDeleteClick();
                    }
                });
                return;
            }
            Map.Entry<String, Integer> face = faces.get(position);
            view.setImageResource(face.getValue());
            // Captures this entry, so a tap reports the face bound to this cell by this bind.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFaceClick(face.getKey(), face.getValue());
                }
            });
        }

        @Override
        public int getItemCount() {
            return faces.size() + 1;
        }
    }
}
