/*
 * start packs the urls and a clamped start index into the intent. initView builds a horizontal
 * RecyclerView with one full-size ImageView per picture, snaps it to whole pages and scrolls to
 * the start page. It then keeps the counter in step with whichever page ends up fully shown.
 * Tapping a picture closes the screen.
 */
package com.qualerel.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.R;
import com.qualerel.common.glide.ImgLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, one page each, swiped sideways, starting at the given one; the
 * counter reads "n/total".
 */
public class ImagePreviewActivity extends AbsActivity {
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    public static void start(Context context, List<String> urls, int position) {
        // A null or empty list opens nothing, so start never opens the screen with no pictures.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // Copied into an ArrayList because the extra takes that type; the copy is also detached
        // from later changes to the caller's list.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        // Clamped into range: with 3 urls, position 5 becomes 2 and -1 becomes 0.
        intent.putExtra(EXTRA_POSITION, Math.max(0, Math.min(position, urls.size() - 1)));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows one picture (a url or a file path). */
    public static void start(Context context, String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        start(context, urls, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        List<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // A final alias, so the adapter and the scroll listener can capture the list.
        final List<String> pictures = urls;
        TextView counter = findViewById(R.id.counter);
        RecyclerView pager = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        // Snapping makes each fling settle on one whole page, which lets the counter find a
        // completely visible item.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // RecyclerView.LayoutParams that fill the pager, so each page takes the full
                // width.
                imageView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImgLoader.display(ImagePreviewActivity.this, pictures.get(position), (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return pictures.size();
            }
        });
        int start = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.scrollToPosition(start);
        // One-based for display: start 0 of 4 pictures reads 1/4.
        counter.setText((start + 1) + "/" + pictures.size());
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // In mid-scroll no page may be completely visible, which gives NO_POSITION, and
                // the counter keeps its old text. Settling on index 2 of 5 shows 3/5.
                int current = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (current != RecyclerView.NO_POSITION) {
                    counter.setText((current + 1) + "/" + pictures.size());
                }
            }
        });
    }
}
