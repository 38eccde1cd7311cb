package com.welnero.lib_jzvideo.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.welnero.lib_jzvideo.tiktok.JzvdStdTikTok;

/**
 * Feed player of the topic lists: the TikTok player that starts muted, so autoplay in a list is
 * silent until the sound button (volumeClick) is tapped.
 */
public class JzvdStdTikTokVolume extends JzvdStdTikTok {

    public JzvdStdTikTokVolume(Context context) {
        super(context);
        this.volumeOpen = false;
    }

    public JzvdStdTikTokVolume(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.volumeOpen = false;
    }
}
