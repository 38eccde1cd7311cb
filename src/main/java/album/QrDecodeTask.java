package album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.king.zxing.util.CodeUtils;

/**
 * Decodes a QR code from an album image (run on a worker thread) and shows its text on the UI
 * thread, the same way a camera scan result is shown. Nothing is shown when no code is found.
 */
public class QrDecodeTask implements Runnable {
    public final Activity activity;
    public final Bitmap bitmap;
    public final int type;

    public QrDecodeTask(Activity activity, Bitmap bitmap, int type) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.type = type;
    }

    @Override
    public void run() {
        final String text = CodeUtils.parseQRCode(bitmap);
        activity.runOnUiThread(() -> {
            if (!TextUtils.isEmpty(text)) {
                ToastUtils.showLong(text);
            }
        });
    }
}
