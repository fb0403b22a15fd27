/*
 * An image view that also holds the shown message and its file for the full-screen preview.
 */
package com.qualerel.im.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualerel.im.bean.ImMessageBean;

import java.io.File;

/**
 * The picture of an image message; it remembers the message and the file it shows, for the
 * full-screen preview.
 */
public class MyImageView extends AppCompatImageView {
    /**
     * Both fields are set only through their setters. They stay null until the binding code fills
     * them.
     */
    private ImMessageBean imMessageBean;
    private File file;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImMessageBean getImMessageBean() {
        return imMessageBean;
    }

    public void setImMessageBean(ImMessageBean imMessageBean) {
        this.imMessageBean = imMessageBean;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
