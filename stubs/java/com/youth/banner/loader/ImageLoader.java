// Stand-in for the unserved banner library (com.youth.banner 1.4.x API): the image loader the app extends.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one of the banner's images (whatever the app passed to setImages) into an ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
