/*
 * Holds preset instances, each tagged with an int key. if__4 uses the key to choose which object
 * to rebuild from a Bundle, and invoke uses it to choose which player listener callback to fire.
 * The other methods ignore the key: createExtractors returns a fresh one-element FormatExtractor
 * array, getConstructor loads an extractor class by name, getInterpolation delegates to
 * Transition, and onIterationDone only casts its event. Bundle reads depend on the key strings
 * made by each target type's helper, so the code that writes a bundle and this reader must agree
 * on them.
 */
package androidx.constraintlayout.core.state;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.catch__2;
import com.google.android.exoplayer2.import__2;
import com.google.android.exoplayer2.package__2;
import com.google.android.exoplayer2.strictfp__2;
import com.google.android.exoplayer2.switch__2;
import com.google.common.base.this__2;

import events.EventListener;

import extractor.ContainerExtractor;
import extractor.ExtractorFactory;
import extractor.ExtractorRegistry;

import formats.FormatExtractor;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import media.MediaGroups;

import source.TrackSet;

import util.Checks;
import util.Flags;
import util.ListenerList;

public final class case__2 implements Interpolator, ListenerList.Event,
        com.google.android.exoplayer2.case__2.do_, ListenerList.IterationDone,
        ExtractorRegistry.Loader.ConstructorSource, ExtractorFactory {
    /**
     * Presets cover keys 0, 1, 2, 3, 5, 6, 7, 8 and 10; if__4 also handles key 4, which is
     * reachable only through the public constructor.
     */
    public static final case__2 class__3 = new case__2(0);
    public static final case__2 const__3 = new case__2(1);
    public static final case__2 final__3 = new case__2(2);
    public static final case__2 super__3 = new case__2(3);
    public static final case__2 throw__3 = new case__2(5);
    public static final case__2 while__3 = new case__2(6);
    public static final case__2 import__3 = new case__2(7);
    public static final case__2 native__3 = new case__2(8);
    public static final case__2 public__3 = new case__2(10);
    public final int catch__3;

    public case__2(int i) {
        this.catch__3 = i;
    }

    @Override
    public void onIterationDone(Object event, Flags output) {
        // Only the listener cast is performed; nothing is dispatched.
        EventListener listener = (EventListener) event;
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        // uri and map are ignored, and every call allocates a new array.
        return new__4();
    }

    @Override
    public Constructor getConstructor() {
        try {
            int[] order = ExtractorRegistry.TYPE_ORDER;
            // asSubclass throws ClassCastException if the loaded class is not a
            // ContainerExtractor, and getConstructor requires a public no-argument constructor.
            return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor(new Class[0]);
        } catch (Throwable th) {
            // Failures such as ClassNotFoundException propagate as the original throwable, not
            // wrapped in another exception.
            throw rethrow(th);
        }
    }

    @Override
    public float getInterpolation(float input) {
        return Transition.goto__3(input);
    }

    @Override
    public com.google.android.exoplayer2.case__2 if__4(Bundle bundle) {
        switch (this.catch__3) {
            case 3:
                // Missing longs default to Long.MIN_VALUE + 1 and missing floats to
                // -Float.MAX_VALUE.
                return new import__2.case__2(bundle.getLong(import__2.case__2.do__4(0), -9223372036854775807L), bundle.getLong(import__2.case__2.do__4(1), -9223372036854775807L), bundle.getLong(import__2.case__2.do__4(2), -9223372036854775807L), bundle.getFloat(import__2.case__2.do__4(3), -3.4028235E38f), bundle.getFloat(import__2.case__2.do__4(4), -3.4028235E38f));
            case 4:
                // Integer.toString(0, 36) is "0" and Integer.toString(1, 36) is "1"; absent values
                // default to 1.0f.
                float first = bundle.getFloat(Integer.toString(0, 36), 1.0f);
                float second = bundle.getFloat(Integer.toString(1, 36), 1.0f);
                return new switch__2(first, second);
            case 5:
                // The tag stored under key 0 must be 2; a missing tag reads as -1 and fails the
                // check.
                Checks.checkArgument(bundle.getInt(package__2.do__4(0), -1) == 2);
                int count = bundle.getInt(package__2.do__4(1), 5);
                float value = bundle.getFloat(package__2.do__4(2), -1.0f);
                // -1.0f means no value was stored, so only count is passed; a missing count
                // becomes 5.
                return value == -1.0f ? new package__2(count) : new package__2(count, value);
            case 6:
                Bundle bundle3 = bundle.getBundle(strictfp__2.do_.if__4(0));
                // Throws NullPointerException when the nested track bundle is absent, before
                // trackCount is needed below.
                Objects.requireNonNull(bundle3);
                TrackSet trackSet = (TrackSet) TrackSet.CREATOR.if__4(bundle3);
                int[] values = this__2.do__4(bundle.getIntArray(strictfp__2.do_.if__4(1)), new int[trackSet.trackCount]);
                boolean[] flags = this__2.do__4(bundle.getBooleanArray(strictfp__2.do_.if__4(3)), new boolean[trackSet.trackCount]);
                return new strictfp__2.do_(trackSet, bundle.getBoolean(strictfp__2.do_.if__4(4), false), values, flags);
            default:
                long field0 = bundle.getLong(MediaGroups.Group.keyFor(0));
                int field1 = bundle.getInt(MediaGroups.Group.keyFor(1), -1);
                ArrayList uris = bundle.getParcelableArrayList(MediaGroups.Group.keyFor(2));
                int[] intArray = bundle.getIntArray(MediaGroups.Group.keyFor(3));
                long[] longArray = bundle.getLongArray(MediaGroups.Group.keyFor(4));
                // An absent array or URI list becomes an empty array, and a present URI list is
                // copied into a Uri array.
                return new MediaGroups.Group(field0, field1, intArray == null ? new int[0] : intArray, uris == null ? new Uri[0] : (Uri[]) uris.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, bundle.getLong(MediaGroups.Group.keyFor(5)), bundle.getBoolean(MediaGroups.Group.keyFor(6)));
        }
    }

    @Override
    public void invoke(Object event) {
        switch (catch__3) {
            case 1:
                Player.Listener listener = (Player.Listener) event;
                int i = catch__2.z;
                // Key 1 reports an unexpected-error exception wrapping ExoTimeoutException(1) with
                // code 1003; other keys report the first rendered frame.
                listener.onPlayerError(ExoPlaybackException.createForUnexpected(
                        new ExoTimeoutException(1), 1003));
                return;
            default:
                ((Player.Listener) event).onRenderedFirstFrame();
        }
    }

    public ContainerExtractor[] new__4() {
        return new ContainerExtractor[]{new FormatExtractor(0)};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) th;
    }
}
