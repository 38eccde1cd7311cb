// Stand-in for XPopup's com.lxj.xpopup.core.ImageViewerPopupView (library not served here).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer paging through urls, one ImageView per page loaded by imageLoader. A tap on an
 * image closes it; paging tells srcViewUpdateListener the new position; the optional save button
 * copies the current image into the app's Pictures folder.
 */
public class ImageViewerPopupView extends BasePopupView {
    public List<?> urls = new ArrayList<>();
    /** Index of the image shown. */
    public int position;
    /** The thumbnail the viewer was opened from. */
    public ImageView srcView;
    public XPopupImageLoader imageLoader;
    public OnSrcViewUpdateListener srcViewUpdateListener;
    public OnImageViewerLongPressListener longPressListener;
    /** Pages wrap around (many pages, starting in the middle). */
    public boolean isInfinite;
    /** Shows a placeholder colour behind an image while it loads. */
    public boolean isShowPlaceholder = true;
    public int placeholderColor = -1;
    public int placeholderStroke = -1;
    public int placeholderRadius = -1;
    public boolean isShowSaveBtn = true;
    public int bgColor = Color.rgb(32, 36, 46);

    private ViewPager pager;
    private TextView indicator;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView setImageUrls(List<?> urls) {
        this.urls = urls == null ? new ArrayList<>() : urls;
        return this;
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        List<Object> list = new ArrayList<>();
        list.add(url);
        setImageUrls(list);
        return setSrcView(srcView, 0);
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        // In this stub srcView is only stored; XPopup uses this thumbnail to animate the image
        // open from it and back into it on dismiss.
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    /** Makes view the source thumbnail of the image shown now. */
    public void updateSrcView(ImageView view) {
        setSrcView(view, position);
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean infinite) {
        this.isInfinite = infinite;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean show) {
        this.isShowPlaceholder = show;
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int color) {
        this.placeholderColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderStrokeColor(int color) {
        this.placeholderStroke = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderRadius(int radius) {
        this.placeholderRadius = radius;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        this.isShowSaveBtn = show;
        return this;
    }

    public ImageViewerPopupView setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    /** The page showing now, or null before the viewer is shown. */
    public ImageView getCurrentImageView() {
        return pager == null ? null : pager.findViewWithTag(pageTag(pager.getCurrentItem()));
    }

    @Override
    protected int getShadowColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected View onCreateContent(ViewGroup frame) {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(bgColor);

        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Pages());
        pager.setCurrentItem(startItem(), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int item) {
                position = realPosition(item);
                updateIndicator();
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int margin = XPopupUtils.dp2px(context, 16);
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams ilp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        ilp.setMargins(margin, margin, margin, margin);
        root.addView(indicator, ilp);
        updateIndicator();

        if (isShowSaveBtn) {
            TextView save = new TextView(context);
            save.setText("Save");
            save.setTextColor(Color.WHITE);
            save.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            save.setOnClickListener(v -> save());
            FrameLayout.LayoutParams slp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            slp.setMargins(margin, margin, margin, margin);
            root.addView(save, slp);
        }
        return root;
    }

    private int count() {
        return urls == null ? 0 : urls.size();
    }

    private boolean wraps() {
        return isInfinite && count() > 1;
    }

    private int startItem() {
        int n = count();
        if (n == 0) return 0;
        int p = Math.max(0, Math.min(position, n - 1));
        return wraps() ? n * 500 + p : p;
    }

    private int realPosition(int item) {
        int n = count();
        return n == 0 ? 0 : item % n;
    }

    private static String pageTag(int item) {
        return "xpopup_image_" + item;
    }

    private void updateIndicator() {
        if (indicator == null) return;
        int n = count();
        indicator.setVisibility(n > 1 ? View.VISIBLE : View.GONE);
        indicator.setText((position + 1) + "/" + n);
    }

    /** Copies the current image to <external files>/Pictures and toasts where it went. */
    private void save() {
        if (imageLoader == null || count() == 0) return;
        final Object url = urls.get(position);
        final Context app = getContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        // This stub copies the file into the app's own Pictures folder on a plain thread, with no
        // permission request; XPopup saves the image to the device's shared photo album instead.
        new Thread(() -> {
            String message;
            try {
                File source = imageLoader.getImageFile(app, url);
                if (source == null) throw new IllegalStateException("no image file");
                File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) dir = new File(app.getFilesDir(), "Pictures");
                if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
                File target = new File(dir, System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
                }
                message = "Saved to " + target.getAbsolutePath();
            } catch (Exception e) {
                message = "Save failed";
            }
            final String text = message;
            main.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }).start();
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return wraps() ? count() * 1000 : count();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int item) {
            final int real = realPosition(item);
            // This stub uses a plain ImageView with no pinch-zoom or drag-to-close; XPopup pages
            // zoomable photo views.
            ImageView image = new ImageView(container.getContext());
            image.setTag(pageTag(item));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only the fill colour is used here, and placeholderStroke and placeholderRadius are
            // ignored; XPopup draws its placeholder with that stroke colour and corner radius.
            if (isShowPlaceholder && placeholderColor != -1) image.setBackgroundColor(placeholderColor);
            image.setOnClickListener(v -> dismiss());
            image.setOnLongClickListener(v -> {
                if (longPressListener == null) return false;
                longPressListener.onLongPressed(ImageViewerPopupView.this, real);
                return true;
            });
            container.addView(image, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) imageLoader.loadImage(real, urls.get(real), image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int item, Object object) {
            container.removeView((View) object);
        }
    }
}
