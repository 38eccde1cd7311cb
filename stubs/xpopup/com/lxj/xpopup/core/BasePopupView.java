// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (library not served here).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * A popup shown as a full-screen overlay added to the activity's content view (android.R.id.content).
 * The overlay holds one content frame; subclasses place it (centred, at the bottom, as a drawer,
 * under an anchor). The frame holds the layout of getImplLayoutId(), so subclasses find their views
 * with findViewById in onCreate(). A tap on the overlay outside the frame, or back, dismisses it
 * when the PopupInfo allows.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;

    private final SizeLimitFrame contentFrame;
    private View implView;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        contentFrame = new SizeLimitFrame(context);
        // The frame takes the touches that land on the content, so they never count as "outside".
        contentFrame.setClickable(true);
        setClickable(true);
        setOnClickListener(v -> onOutsideClick());
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !showing) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) handleBackPress();
            return true;
        });
    }

    // ---------------------------------------------------------------- hooks for subclasses

    /** Layout of the popup's content; 0 when the subclass builds it in onCreateContent. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Caps the content width in px; 0 = no cap. */
    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    /** Caps the content height in px; 0 = no cap. */
    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Exact content width in px; 0 = from the layout. */
    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    /** Exact content height in px; 0 = from the layout. */
    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    /** Runs once after the content is inflated (again after a destroying dismiss). */
    protected void onCreate() { }

    protected void beforeShow() { }

    protected void onShow() { }

    protected void beforeDismiss() { }

    protected void onDismiss() { }

    /** Back was pressed while showing; return true to handle it yourself (the popup stays). */
    protected boolean onBackPressed() {
        return false;
    }

    /** Builds the content view; the default inflates getImplLayoutId() into the content frame. */
    protected View onCreateContent(ViewGroup frame) {
        int id = getImplLayoutId();
        if (id == 0 || id == -1) return null;
        return LayoutInflater.from(getContext()).inflate(id, frame, false);
    }

    /** Where the content frame goes inside the full-screen overlay. */
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER);
    }

    /** Colour of the overlay behind the content. */
    protected int getShadowColor() {
        return popupInfo != null && popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT;
    }

    /** Second layout pass for popups placed relative to an anchor; the frame is already laid out. */
    protected void placeContent(View frame, int overlayWidth, int overlayHeight) { }

    // ---------------------------------------------------------------- public API

    /** The frame that holds the content. */
    public View getPopupContentView() {
        return contentFrame;
    }

    /** The inflated content (the root of getImplLayoutId()). */
    public View getPopupImplView() {
        return implView;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = XPopupUtils.context2Activity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) host = (ViewGroup) activity.getWindow().getDecorView();

        if (!created) {
            contentFrame.removeAllViews();
            implView = onCreateContent(contentFrame);
            if (implView != null && implView.getParent() == null) contentFrame.addView(implView);
            if (contentFrame.getParent() == null) addView(contentFrame);
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        applySizes();
        setBackgroundColor(getShadowColor());

        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        host.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        bringToFront();
        takeFocus();
        registerBack(activity);

        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        PopupInfo info = popupInfo;
        beforeDismiss();
        if (info != null && info.xPopupCallback != null) info.xPopupCallback.beforeDismiss(this);
        showing = false;
        KeyboardUtils.hideSoftInput(this);
        clearFocus();
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (info != null && info.xPopupCallback != null) info.xPopupCallback.onDismiss(this);
        if (info != null && info.isDestroyOnDismiss) {
            contentFrame.removeAllViews();
            implView = null;
            created = false;
        }
    }

    /** Dismisses, then runs the given action. */
    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) after.run();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    // ---------------------------------------------------------------- internals

    private void applySizes() {
        contentFrame.setLayoutParams(createContentLayoutParams());
        contentFrame.maxWidth = getMaxWidth();
        contentFrame.maxHeight = getMaxHeight();
        contentFrame.exactWidth = getPopupWidth();
        contentFrame.exactHeight = getPopupHeight();
        contentFrame.setMinimumWidth(Math.max(0, getMinimumWidth()));
        contentFrame.setTranslationX(popupInfo.offsetX);
        contentFrame.setTranslationY(popupInfo.offsetY);
    }

    private void takeFocus() {
        if (!popupInfo.isRequestFocus) return;
        setFocusable(true);
        setFocusableInTouchMode(true);
        EditText first = popupInfo.autoFocusEditText ? findEditText(contentFrame) : null;
        if (first != null) {
            // The back key goes to the focused view, so the EditText forwards it too.
            first.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK || !showing) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) handleBackPress();
                return true;
            });
            first.requestFocus();
            if (popupInfo.autoOpenSoftInput) KeyboardUtils.showSoftInput(first);
        } else {
            requestFocus();
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void registerBack(Activity activity) {
        if (!(activity instanceof ComponentActivity)) return;
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        };
        ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
    }

    private void handleBackPress() {
        if (!showing || popupInfo == null) return;
        if (onBackPressed()) return;
        if (popupInfo.isDismissOnBackPressed
                && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed(this))) {
            dismiss();
        }
    }

    private void onOutsideClick() {
        if (!showing || popupInfo == null) return;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
        if (popupInfo.isDismissOnTouchOutside) dismiss();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeContent(contentFrame, right - left, bottom - top);
    }

    /** Position of view's top-left corner inside this overlay. */
    protected int[] locationInOverlay(View view) {
        int[] anchor = new int[2];
        int[] self = new int[2];
        view.getLocationInWindow(anchor);
        getLocationInWindow(self);
        return new int[]{anchor[0] - self[0], anchor[1] - self[1]};
    }

    /** FrameLayout whose measured size respects max/exact sizes given in px (0 = none). */
    static final class SizeLimitFrame extends FrameLayout {
        int maxWidth, maxHeight, exactWidth, exactHeight;

        SizeLimitFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, maxWidth, exactWidth),
                    limit(heightMeasureSpec, maxHeight, exactHeight));
        }

        private static int limit(int spec, int max, int exact) {
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (exact > 0) {
                int s = max > 0 ? Math.min(exact, max) : exact;
                if (mode != MeasureSpec.UNSPECIFIED) s = Math.min(s, size);
                return MeasureSpec.makeMeasureSpec(s, MeasureSpec.EXACTLY);
            }
            if (max > 0) {
                if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                if (size > max) return MeasureSpec.makeMeasureSpec(max, mode);
            }
            return spec;
        }
    }
}
