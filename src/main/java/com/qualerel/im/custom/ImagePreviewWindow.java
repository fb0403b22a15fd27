package com.qualerel.im.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.im.bean.ImMessageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.im.ImManager;

/**
 * Full-screen pictures of a chat over the chat screen: swipes through its image messages,
 * starting at the tapped one; a tap closes it.
 */
public class ImagePreviewWindow {
    private final Context context;
    private final View parent;
    private PopupWindow window;

    public ImagePreviewWindow(Context context, View parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * @param images    the chat's image messages
     * @param file      the tapped picture's file
     * @param position  the tapped row (unused: the page is found from file)
     * @param msgId     unused
     * @param width     the tapped thumbnail's width
     * @param height    the tapped thumbnail's height
     * @param thumbnail what the thumbnail shows, shown until the file loads
     */
    public void show(List<ImMessageBean> images, File file, int position, int msgId, int width, int height, Drawable thumbnail) {
        final List<ImMessageBean> pages = images == null ? new ArrayList<>() : images;
        int current = 0;
        for (int i = 0; i < pages.size(); i++) {
            File f = pages.get(i).getImageFile();
            if (f != null && f.equals(file)) {
                current = i;
            }
        }
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.isEmpty() ? 1 : pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                final ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                if (pages.isEmpty()) {
                    imageView.setImageDrawable(thumbnail);
                    ImgLoader.display(context, file, imageView);
                } else {
                    ImManager.getInstance().displayImageFile(context, pages.get(index), new CommonCallback<File>() {
                        @Override
                        public void callback(File data) {
                            ImgLoader.display(context, data, imageView);
                        }
                    });
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(current, false);
        dismiss();
        window = new PopupWindow(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        window = null;
    }
}
