/*
 * Clears Glide's disk cache for the stored context when run; the manager passed to the constructor
 * is not kept.
 */
package app.image;

import android.content.Context;

public class CacheClearTask implements Runnable {
    public final Context context;

    public CacheClearTask(com.google.gson.internal.CacheSizeManager cacheManager, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        com.bumptech.glide.Glide.get(this.context).clearDiskCache();
    }
}
