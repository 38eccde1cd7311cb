/*
 * Each instance carries an int key that if__4 uses to pick which object to rebuild from a Bundle,
 * while createExtractors, getInterpolation and release ignore it. Key 2 rebuilds an import__2
 * item, key 3 a static__2, key 4 a continue__2.new__2 window, key 7 a TrackSetList, and every
 * other key a PlayerSettings through its Builder. Nested objects are decoded by passing
 * sub-bundles to the static decoders of their types, so each nested bundle must match what its
 * decoder expects.
 */
package androidx.constraintlayout.core.state;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.continue__2;
import com.google.android.exoplayer2.import__2;
import com.google.android.exoplayer2.native__2;
import com.google.android.exoplayer2.static__2;

import extractor.ContainerExtractor;
import extractor.ExtractorFactory;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import app.listener.OptionalMarker;

import sessions.SessionTracker;

import settings.PlayerSettings;

import source.TrackSet;
import source.TrackSetList;

import streams.StreamExtractor;

import util.BundleLists;
import util.Checks;

public final class do_ implements Interpolator, OptionalMarker, com.google.android.exoplayer2.case__2.do_, com.google.android.exoplayer2.drm.for_.if__2, ExtractorFactory {
    /**
     * Presets cover keys 0 to 7; keys 0, 1, 5 and 6 all fall through to the PlayerSettings branch.
     */
    public static final do_ class__3 = new do_(0);
    public static final do_ const__3 = new do_(1);
    public static final do_ final__3 = new do_(2);
    public static final do_ super__3 = new do_(3);
    public static final do_ throw__3 = new do_(4);
    public static final do_ while__3 = new do_(5);
    public static final do_ import__3 = new do_(6);
    public static final do_ native__3 = new do_(7);
    public final int catch__3;

    public do_(int i) {
        this.catch__3 = i;
    }

    public ContainerExtractor[] do__4() {
        // Each call builds a new one-element array; createExtractors ignores its uri and map and
        // returns this array.
        return new ContainerExtractor[]{new StreamExtractor()};
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        return do__4();
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.if__4(f);
    }

    @Override
    public com.google.android.exoplayer2.case__2 if__4(Bundle bundle) {
        switch (this.catch__3) {
            case 2:
                String string = bundle.getString(import__2.for__3(0), "");
                Objects.requireNonNull(string);
                Bundle bundle2 = bundle.getBundle(import__2.for__3(1));
                // Each absent nested bundle is replaced by a static default instead of null,
                // unlike in the key 4 branch.
                import__2.case__2 config = bundle2 == null ? import__2.case__2.throw__3 : (import__2.case__2) import__2.case__2.while__3.if__4(bundle2);
                Bundle bundle3 = bundle.getBundle(import__2.for__3(2));
                native__2 details = bundle3 == null ? native__2.d : (native__2) native__2.e.if__4(bundle3);
                Bundle bundle4 = bundle.getBundle(import__2.for__3(3));
                import__2.new__2 range = bundle4 == null ? import__2.new__2.while__3 : (import__2.new__2) import__2.for_.throw__3.if__4(bundle4);
                Bundle bundle5 = bundle.getBundle(import__2.for__3(4));
                // The third constructor argument is always null here.
                return new import__2(string, range, null, config, details, bundle5 == null ? import__2.this__2.const__3 : (import__2.this__2) new__2.const__3.if__4(bundle5));
            case 3:
                // Requires the tag under "0" to equal 1; a missing tag reads as -1 and fails the
                // check.
                Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float value = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                // -1.0f marks an absent value and selects the no-argument constructor.
                return value == -1.0f ? new static__2() : new static__2(value);
            case 4:
                Bundle bundle6 = bundle.getBundle(continue__2.new__2.new__4(1));
                // Here an absent item or config bundle leaves the field null rather than a
                // default.
                import__2 item = bundle6 != null ? (import__2) import__2.while__3.if__4(bundle6) : null;
                // Unset longs default to Long.MIN_VALUE + 1, except fields 9 and 13, which default
                // to 0; unset ints default to 0.
                long field2 = bundle.getLong(continue__2.new__2.new__4(2), -9223372036854775807L);
                long field3 = bundle.getLong(continue__2.new__2.new__4(3), -9223372036854775807L);
                long field4 = bundle.getLong(continue__2.new__2.new__4(4), -9223372036854775807L);
                boolean field5 = bundle.getBoolean(continue__2.new__2.new__4(5), false);
                boolean field6 = bundle.getBoolean(continue__2.new__2.new__4(6), false);
                Bundle bundle7 = bundle.getBundle(continue__2.new__2.new__4(7));
                import__2.case__2 itemConfig = bundle7 != null ? (import__2.case__2) import__2.case__2.while__3.if__4(bundle7) : null;
                boolean field8 = bundle.getBoolean(continue__2.new__2.new__4(8), false);
                long field9 = bundle.getLong(continue__2.new__2.new__4(9), 0L);
                long field10 = bundle.getLong(continue__2.new__2.new__4(10), -9223372036854775807L);
                int field11 = bundle.getInt(continue__2.new__2.new__4(11), 0);
                int field12 = bundle.getInt(continue__2.new__2.new__4(12), 0);
                long field13 = bundle.getLong(continue__2.new__2.new__4(13), 0L);

                continue__2.new__2 window = new continue__2.new__2();
                window.try__4(continue__2.new__2.private__3, item, null, field2, field3, field4, field5, field6, itemConfig, field9, field10, field11, field12, field13);
                // field8 is not among try__4's arguments; it is written to static__3 after that
                // call.
                window.static__3 = field8;
                return window;
            case 7:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // A missing list gives an empty TrackSetList; otherwise each entry is decoded with
                // TrackSet.CREATOR.
                return parcelableArrayList == null ? new TrackSetList()
                        : new TrackSetList((TrackSet[]) BundleLists.fromBundleList(TrackSet.CREATOR, parcelableArrayList)
                        .toArray(new TrackSet[0]));
            default:
                // The Builder is constructed from the whole bundle rather than from individual
                // fields.
                PlayerSettings.Builder builder = new PlayerSettings.Builder(bundle);
                return new PlayerSettings(builder);
        }
    }

    @Override
    public void release() {
        int i = SessionTracker.INIT_MARKER;
    }
}
