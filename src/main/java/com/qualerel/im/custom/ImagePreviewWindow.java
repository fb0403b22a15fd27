/*
 * Shows the chat's picture messages full screen in a focusable PopupWindow holding a horizontal
 * RecyclerView. It opens at the page whose cached file equals the tapped file. Only one window
 * exists at a time: show dismisses any open one before creating the next. The adapter's action
 * listener also calls dismiss, which is how a tap closes the preview.
 */
package com.qualerel.im.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.im.bean.ImMessageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import im.chat.adapter.ImageMessageAdapter;

/**
 * Full-screen pictures of a chat over the chat screen: pages through its image messages
 * (ImageMessageAdapter), starting at the tapped one; a tap on a picture closes it.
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
     * @param thumbnail unused
     */
    public void show(List<ImMessageBean> images, File file, int position, int msgId, int width, int height, Drawable thumbnail) {
        // A null list gives an empty pager, and the window still opens.
        final List<ImMessageBean> pages = images == null ? new ArrayList<>() : images;
        int current = 0;
        // Without a match the start page stays 0. If several messages share the file, the last one
        // wins because the loop never breaks.
        for (int i = 0; i < pages.size(); i++) {
            File f = pages.get(i).getImageFile();
            if (f != null && f.equals(file)) {
                current = i;
            }
        }
        RecyclerView pager = new RecyclerView(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ImageMessageAdapter adapter = new ImageMessageAdapter(context, pages);
        // The adapter's action calls back into dismiss, which also clears the window field.
        adapter.setActionListener(this::dismiss);
        pager.setAdapter(adapter);
        pager.scrollToPosition(current);
        // The previous window must be closed before the field is replaced, or it would stay on
        // screen with nothing left to dismiss it.
        dismiss();
        // The true argument makes the popup focusable, so the back key dismisses it.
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
        // The field is cleared even when the window was already hidden, so isShowing then returns
        // false.
        window = null;
    }
}
