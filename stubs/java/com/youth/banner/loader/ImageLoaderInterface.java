// Stand-in for youth banner 1.x's image loader interface (the code calls the 1.x API; Maven serves
// only 2.x): makes a page's view and fills it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page.
 */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
