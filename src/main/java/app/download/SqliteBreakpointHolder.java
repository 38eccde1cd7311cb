/*
 * Holds a SQLite breakpoint store and, when constructed, registers itself as the listener of a new
 * TaskMessageHandler, which starts its own message thread.
 */
package app.download;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.core.breakpoint.BreakpointStoreOnSQLite;

public class SqliteBreakpointHolder implements TaskMessageHandler.Listener, Callback {
    @NonNull public final BreakpointStoreOnSQLite sqliteStore;

    public SqliteBreakpointHolder(@NonNull BreakpointStoreOnSQLite sqliteStore) {
        new TaskMessageHandler(this);
        this.sqliteStore = sqliteStore;
    }

}
