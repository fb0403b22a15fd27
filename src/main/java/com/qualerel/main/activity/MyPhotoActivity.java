/*
 * Hosts the user's album view holder on a titled screen and reloads its contents each time the
 * screen comes back to the foreground.
 */
package com.qualerel.main.activity;

import android.view.View;

import com.qualerel.common.activity.AbsActivity;
import com.qualerel.main.R;
import com.qualerel.main.views.MyAlbumViewHolder;

import app.media.util.ResourceUtil;

public class MyPhotoActivity extends AbsActivity implements View.OnClickListener {
    private MyAlbumViewHolder albumView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_album;
    }

    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getString(R.string.video_my_album));
        albumView = new MyAlbumViewHolder(mContext, findViewById(R.id.container));
        albumView.addToParent();
        albumView.subscribeActivityLifeCycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after initView, so the album loads on first display and again on every
        // return; the null check guards a resume with no holder.
        if (albumView != null)
            albumView.loadData();
    }
}
