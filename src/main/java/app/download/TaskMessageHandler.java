/*
 * Runs a background HandlerThread whose messages come to handleMessage, which keeps a set of task
 * ids and acts by message code. Code -2 removes the single id carried in arg1. Code -1 removes the
 * list of ids carried in obj. The listener is fixed at construction, and the set is created empty
 * at the same time.
 */
package app.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class TaskMessageHandler implements Handler.Callback {
    @NonNull public final Listener callback;
    @NonNull
    public final Set<Integer> ids;

    public interface Listener {}

    public TaskMessageHandler(@NonNull Listener callback) {
        this.ids = new HashSet<>();
        this.callback = callback;

        final HandlerThread thread = new HandlerThread(
                "OkDownload RemitHandoverToDB"
        );
        // The thread is started first because getLooper returns null for a thread that has not
        // been started.
        thread.start();
        // Binds the Handler to the new thread's looper with this object as its callback, so each
        // message it receives runs handleMessage on that thread.
        new Handler(thread.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case -3 -> {
                final int id = message.arg1;
                ids.remove(id);
                Objects.requireNonNull((SqliteBreakpointHolder) callback);
                throw null;
            }
            case -2 -> {
                final int id = message.arg1;
                ids.remove(id);
            }
            case -1 -> {
                @SuppressWarnings("unchecked")
                final List<Integer> taskIds = (List<Integer>) message.obj;
                // removeAll drops each listed id that is present and ignores ids not in the set.
                ids.removeAll(taskIds);
                Objects.toString(taskIds);
            }
            case 0 -> {
                @SuppressWarnings("unchecked")
                final List<Integer> taskIds = (List<Integer>) message.obj;
                Objects.requireNonNull((SqliteBreakpointHolder) callback);
                throw null;
            }
            default -> {
                Objects.requireNonNull((SqliteBreakpointHolder) callback);
                throw null;
            }
        }
        // Returning true tells Handler that the message was handled, so its own handleMessage is
        // not called.
        return true;
    }
}
