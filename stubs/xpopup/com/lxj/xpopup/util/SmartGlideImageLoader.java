// Stand-in for XPopup's com.lxj.xpopup.util.SmartGlideImageLoader (library not served here).
package com.lxj.xpopup.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/** Image loader of the image viewer, backed by Glide. */
public class SmartGlideImageLoader implements XPopupImageLoader {
    private final int errorImg;

    public SmartGlideImageLoader() {
        this(0);
    }

    /** errorImg: drawable shown when loading fails (0 = none). */
    public SmartGlideImageLoader(int errorImg) {
        this.errorImg = errorImg;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(imageView).load(uri);
        if (errorImg != 0) request = request.error(errorImg);
        request.into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
