package app.video;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.model.MediaItem;
import com.welnero.lib_common.entity.MediaLabelResponse;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * One class serves two callback roles; key decides how argument is read. Key 2: argument is a
 * Context and subscribe lists the device's videos, newest first. Any other key (4 search result
 * tabs, 11 navigation tabs): argument is the list of tab titles (categories for 11).
 */
public final class StreamErrorListener implements TabLayoutMediator.TabConfigurationStrategy, ObservableOnSubscribe<ArrayList<MediaItem>> {
    public final Object argument;
    public final int key;

    public StreamErrorListener(Object argument, int key) {
        this.argument = argument;
        this.key = key;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position must be within the titles, or get throws IndexOutOfBoundsException. The
        // navigation tabs (key 11) are categories, titled by their second category name.
        Object title = ((List<?>) this.argument).get(position);
        tab.setText(title instanceof MediaLabelResponse ? ((MediaLabelResponse) title).getSecondCategoryName() : (CharSequence) title);
    }

    @Override
    public void subscribe(ObservableEmitter<ArrayList<MediaItem>> emitter) {
        Context context = (Context) this.argument;
        ArrayList<MediaItem> items = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.url = cursor.getString(0);
                item.title = cursor.getString(1);
                item.durationMs = cursor.getLong(2);
                items.add(item);
            }
            cursor.close();
        }
        emitter.onNext(items);
        emitter.onComplete();
    }
}
