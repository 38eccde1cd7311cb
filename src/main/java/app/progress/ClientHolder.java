package app.progress;

import okhttp3.return__2;

public class ClientHolder {
    /**
     * Static and shared by all callers; stays null until some code assigns it.
     */
    public static return__2 client;
}
