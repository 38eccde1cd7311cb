/*
 * Holds one shared OkHttpClient in a static field that callers set and read.
 */
package app.progress;

import okhttp3.OkHttpClient;

public class ClientHolder {
    public static OkHttpClient client;
}
