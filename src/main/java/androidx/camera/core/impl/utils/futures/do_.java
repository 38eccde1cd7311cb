/*
 * Adapts one wrapped object to several unrelated callback interfaces, so a single instance can act
 * as a future resolver, time converter, action callback, listener event or tab configurator. Only
 * invoke and onConfigureTab read the int key to choose a branch. attachCompleter, convertTime and
 * onAction each cast the wrapped object to the one type they need. Callers must pair each key and
 * object with the method that will be called, because a mismatch shows up as a ClassCastException
 * at call time.
 */
package androidx.camera.core.impl.utils.futures;

import android.view.View;
import android.widget.Toast;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.GestureDetectorCompat;

import callback.ActionCallback;

import com.welnero.lib_common.ExKt;
import com.welnero.module_main.VideoCameraActivity;
import com.welnero.module_shortvideo.like.MyLikeActivity;
import com.welnero.module_shortvideo.like.TabGestureListener;
import com.welnero.module_shortvideo.like.TabTouchListener;
import com.cl.module_lottery.rank.LotteryRankActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.catch__2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.util.concurrent.class__2;

import extractor.Seeker;
import extractor.StreamInfo;

import java.util.ArrayList;

import playback.PlaybackState;

import source.SourceCallbacks;

import util.ListenerList;

// Shared callback implementation; catch__3 selects which behaviour runs for the wrapped object.
public final class do_ implements CallbackToFutureAdapter.Resolver, ActionCallback,
        TabLayoutMediator.TabConfigurationStrategy, ListenerList.Event, Seeker.TimeConverter, SourceCallbacks.Callback {
    public final int catch__3;
    /**
     * Must have the runtime type that the called method casts to; the constructor stores it
     * without checking.
     */
    public final Object class__3;

    public do_(Object object,int keyIndex) {
        this.catch__3 = keyIndex;
        this.class__3 = object;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Casts the wrapped object to class__2, passes it with the completer to Futures.do__4, and
        // returns that result unchanged.
        return Futures.do__4((class__2) class__3, completer);
    }


    @Override
    public long convertTime(long time) {
        return ((StreamInfo) class__3).indexAt(time);
    }

    @Override
    public void onAction() {
        int i = VideoCameraActivity.DEFAULT_INDEX;
        // The wrapped object is cast to the activity, which serves as the Toast's Context.
        Toast.makeText((VideoCameraActivity)class__3, "Right", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void invoke(Object object) {
        switch (this.catch__3) {
            case 4:
                PlaybackState playerCommandQueue = (PlaybackState)this.class__3;
                Player.Listener listener = (Player.Listener) object;
                int i = catch__2.z;
                // Both loading callbacks get the same isLoading value, so a listener that
                // overrides either one is notified.
                listener.onLoadingChanged(playerCommandQueue.isLoading);
                listener.onIsLoadingChanged(playerCommandQueue.isLoading);
                break;
            default:
                Metadata metadata = (Metadata) this.class__3;
                ((Player.Listener) object).onMetadata(metadata);
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.catch__3) {
            case 2:
                ArrayList<String> tabTitles = (ArrayList<String>) this.class__3;
                int likeIndex = MyLikeActivity.DEFAULT_INDEX;
                // position indexes the list directly, so with three titles, position 3 throws
                // IndexOutOfBoundsException.
                tab.setText(tabTitles.get(position));

                ExKt.styleTab(tab);

                // Touches on the tab view are routed through a gesture detector.
                View tabView = tab.view;
                GestureDetectorCompat gestureDetectorCompat = new GestureDetectorCompat(tab.view.getContext(),
                        new TabGestureListener(tabView, position));
                // Setting this listener replaces any touch listener the tab view already had.
                tab.view.setOnTouchListener(new TabTouchListener(gestureDetectorCompat));
                break;
            default:
                LotteryRankActivity this_ = (LotteryRankActivity) this.class__3;
                int i = LotteryRankActivity.DEFAULT_INDEX;
                tab.setText(this_.tabTitles.get(position));
                ExKt.styleTab(tab);
        }
    }
}
