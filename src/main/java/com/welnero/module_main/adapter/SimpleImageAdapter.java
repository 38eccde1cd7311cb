/*
 * Banner adapter that shows each String item as a full-size, rounded, center-cropped image:
 * onCreateHolder builds a bare RoundedImageView for each page and onBindView loads the item string
 * into it through ExKt.loadImage.
 */
package com.welnero.module_main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_common.ExKt;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

public class SimpleImageAdapter extends BannerAdapter<String, SimpleImageAdapter.ImageHolder> implements View.OnClickListener {


    protected SimpleImageAdapter() {
        // Passes null as the initial data list to the base banner adapter.
        super(null);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        ExKt.loadImage(holder.image, data, 0, 0, 0);
    }

    @Override
    public void onClick(View view) {
        String url = (String) view.getTag();
        if(url.contains("url://")){
            url = url.replace("url://","");
        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;

        public ImageHolder(RoundedImageView view) {
            super(view);
            this.image = view;
        }
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundedImageView imageView = new RoundedImageView(parent.getContext());
        imageView.setCornerRadius(15);
        // Both sizes match the parent so each banner page fills the whole banner.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new ImageHolder(imageView);
    }
}
