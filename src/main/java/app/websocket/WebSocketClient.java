/*
 * Keeps one OkHttp WebSocket connection on a shared client object. getInstance creates or reuses
 * the instance and sets its url; init must run before connect to build the OkHttpClient and the
 * main-thread handler; connect then opens the socket with this object as listener. Incoming text
 * is parsed from JSON into a WebSocketResponse and passed to the Listener, together with open,
 * close and failure events. After open, a heartbeat runnable on the handler sends a PING command
 * every 5 seconds until disconnect removes it and tears down socket, client and handler.
 */
package app.websocket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.welnero.lib_common.entity.WebSocketResponse;
import com.welnero.lib_common.websocket.ConnectStatus;

import java.net.Socket;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.Request;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketClient extends WebSocketListener {
    /**
     * These callbacks are invoked directly from the WebSocketListener methods, so they run on
     * whatever thread OkHttp delivers events on.
     */
    public interface Listener {
        //连接成功

        void onOpen();

        void onClose();

        void onError(Throwable exception);

        void onResponse(WebSocketResponse webSocketResponse);
    }

    public static volatile WebSocketClient instance = null;

    public static WebSocketClient getInstance(String url) {
        if (instance == null) {
            synchronized (WebSocketClient.class) {
                if (instance == null) {
                    instance = new WebSocketClient(url);
                }
            }
        }
        // The url is overwritten on every call, even for an existing instance, so the last
        // caller's url is used by the next connect.
        instance.url = url;
        return instance;
    }

    public void send(String msg) {
        // A message is dropped silently while no socket has been opened.
        if (webSocket != null) {
            webSocket.send(msg);
        }
    }

    public WebSocketClient(String url) {
        this.url = url;
    }

    public String url;
    public OkHttpClient client;
    public Listener listener;

    /**
     * Builds the client and the heartbeat handler, which runs on the main thread.
     */
    public void init() {
        if (client == null) {
            client = new OkHttpClient.Builder().build();
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Opens the socket to url; the callbacks below report the status that follows.
     */
    public void connect(ConnectStatus connectStatus) {
        if (webSocket != null) {
            webSocket.close(1000, null); // a reconnect replaces the socket, so the server holds one per client
        }
        // client must be non-null here, so init has to be called first.
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    public void disconnect() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            // Clearing the shared instance makes the next getInstance build a new object; this
            // happens only when a socket existed.
            instance = null;
        }
        if (client != null) {
            // Shutting down the dispatcher's executor ends its worker threads, so the client
            // cannot be reused and is dropped below.
            client.dispatcher().executorService().shutdown();
            // Only idle connections, with no calls attached, are removed and barred from new
            // exchanges. Their sockets are closed after the connection's lock is released.
            //连接被回收 断开连接
            client.connectionPool().evictAll();

            try {
                // Cancelling remaining calls may throw; any exception is logged, and teardown
                // continues.
                client.dispatcher().cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            client = null;
        }
        if (handler != null) {
            // Removing every callback stops the heartbeat loop.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public WebSocket webSocket;

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        ConnectStatus connectStatus = ConnectStatus.Open;
        if (listener != null)
            listener.onOpen();
        if (handler == null)
            handler = new Handler();
        // The first heartbeat runs 5 s after open, on the main-thread handler that init() made.
        handler.postDelayed(heartbeat, 5000);
    }


    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // An empty text or a missing listener drops the message; a parse error is logged, and the
        // message is skipped.
        if (listener != null && !TextUtils.isEmpty(text)) {
            try {

                //网络返回数据
                com.welnero.lib_common.entity.WebSocketResponse webSocketResponse = GsonUtils.fromJson(text, com.welnero.lib_common.entity.WebSocketResponse.class);
                listener.onResponse(webSocketResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        ConnectStatus connectStatus = ConnectStatus.Closing;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        ConnectStatus connectStatus = ConnectStatus.Closed;
        if (listener != null) {
            listener.onClose();
        }
    }


    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        // Failures are logged and then forwarded to the listener as onError.
        t.printStackTrace();

        ConnectStatus connectStatus = ConnectStatus.Canceled;
        if (listener != null) {
            listener.onError(t);
        }
    }

    public Handler handler;
    public long lastPingTime;

    public Runnable heartbeat = new Runnable() {

        public void run() {
            long nowPingTime = System.currentTimeMillis();
            // lastPingTime starts at 0, so the first run always sends. Later runs send only when
            // at least 5000 ms have passed since the last ping.
            long timeGap = nowPingTime - lastPingTime;

            if (timeGap >= 5000L) {
                lastPingTime = System.currentTimeMillis();

                // The payload is a JSON object with commandType PING; if building it fails, an
                // empty string is sent instead.
                JSONObject object = new JSONObject();
                String msg;
                try {
                    object.put("commandType", "PING");
                    msg = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg = "";
                }
                send(msg);
            }

            handler.postDelayed(this, 5000L);        //不断循环，形成心跳
        }
    };


}
