// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupImageLoader (library not served here).
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/** Loads the images shown by the image viewer. */
public interface XPopupImageLoader {
    /** Shows the image at uri (url, path, Uri, File or resource) in imageView. */
    void loadImage(int position, Object uri, ImageView imageView);

    /** Fetches the image at uri as a local file (blocking; call off the main thread), or null. */
    File getImageFile(Context context, Object uri);
}
