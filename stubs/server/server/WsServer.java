package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat websocket (RFC 6455 text frames) on its own loopback port: ws://127.0.0.1:port/ws?token=.
 * PING gets a PONG; ROOM_CHAT goes to every connection, PRIVATE_CHAT to the sender and the
 * recipient; every chat message is kept in State.messages for the history calls.
 */
final class WsServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private static final class Conn {
        final Socket socket;
        final OutputStream out;
        final String userId;
        /** The token the connection was opened with; once the user's login changes it is invalid. */
        String token = "";

        Conn(Socket socket, String userId) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            this.userId = userId;
        }

        synchronized void send(String text) {
            try {
                byte[] b = text.getBytes(StandardCharsets.UTF_8);
                out.write(0x81);
                if (b.length < 126) {
                    out.write(b.length);
                } else if (b.length < 65536) {
                    out.write(126);
                    out.write(b.length >> 8);
                    out.write(b.length & 0xFF);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) out.write((int) ((long) b.length >> (8 * i)) & 0xFF);
                }
                out.write(b);
                out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    private final Server server;
    private final ServerSocket socket;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    WsServer(Server server) throws IOException {
        this.server = server;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "ws-accept");
        t.setDaemon(true);
        t.start();
    }

    String url() {
        return "ws://127.0.0.1:" + socket.getLocalPort() + "/ws";
    }

    void stop() {
        try {
            socket.close();
            for (Conn c : conns) c.socket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "ws-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Conn conn = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            BufferedReader head = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
            String requestLine = head.readLine();
            String key = null;
            // Only Sec-WebSocket-Key is read from the handshake headers. RFC 6455 also has a
            // server check the Upgrade, Connection and Sec-WebSocket-Version: 13 headers, and this
            // stub does not.
            for (String line = head.readLine(); line != null && !line.isEmpty(); line = head.readLine()) {
                int i = line.indexOf(':');
                if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase("Sec-WebSocket-Key")) key = line.substring(i + 1).trim();
            }
            String token = "";
            int q = requestLine == null ? -1 : requestLine.indexOf("token=");
            if (q >= 0) token = requestLine.substring(q + 6).split("[ &]")[0];
            State.User user;
            synchronized (server.state) {
                user = server.state.byToken(token);
            }
            OutputStream out = s.getOutputStream();
            if (key == null || user == null) {
                out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                s.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            conn = new Conn(s, user.userId);
            conn.token = token;
            conns.add(conn);
            // The handshake was read through a BufferedReader; frames follow only after the client
            // saw the 101, so nothing of them sits in the reader's buffer.
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read();
                if (b0 < 0) break;
                int b1 = in.read();
                int opcode = b0 & 0x0F;
                long len = b1 & 0x7F;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                // Frames are read whether or not the client masked them. RFC 6455 requires clients
                // to mask every frame and has the server fail the connection on an unmasked one,
                // which this stub does not do.
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                // Only close (8), ping (9), text (1) and continuation (0) frames are acted on.
                // Binary frames (2), which RFC 6455 treats as data messages, are read and then
                // dropped.
                if (opcode == 8) {
                    synchronized (conn) {
                        out.write(new byte[]{(byte) 0x88, 0});
                    }
                    break;
                } else if (opcode == 9) {
                    synchronized (conn) {
                        out.write(0x8A);
                        out.write(payload.length);
                        out.write(payload);
                    }
                } else if (opcode == 1 || opcode == 0) {
                    message.write(payload);
                    if ((b0 & 0x80) != 0) {
                        onText(conn, message.toString("UTF-8"));
                        message.reset();
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (conn != null) conns.remove(conn);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void onText(Conn from, String text) {
        JsonObject req = JsonParser.parseString(text).getAsJsonObject();
        String command = req.has("commandType") ? req.get("commandType").getAsString() : "";
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("commandType", command);
        resp.put("sentTime", System.currentTimeMillis());
        boolean valid;
        synchronized (server.state) {
            valid = server.state.byToken(from.token) != null;
        }
        if (!valid) {
            // A login elsewhere replaced the token: nothing is delivered, the app asks to log in again
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", ImApi.IM_TOKEN_INVALID);
            body.put("msg", "token invalid");
            resp.put("commandType", "INVALID_TOKEN");
            resp.put("data", body);
            from.send(Server.GSON.toJson(resp));
            return;
        }
        if (!"ROOM_CHAT".equals(command) && !"PRIVATE_CHAT".equals(command)) {
            resp.put("commandType", "PING".equals(command) ? "PONG" : command);
            resp.put("data", null);
            from.send(Server.GSON.toJson(resp));
            return;
        }
        JsonElement d = req.get("data");
        JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("width", 0);
        msg.put("height", 0);
        for (String k : new String[]{"chatType", "msgType"}) msg.put(k, data.has(k) ? data.get(k).getAsInt() : 1);
        for (String k : new String[]{"companyAcct", "content", "dialogueId", "recvMemberId", "roomId", "sentMemberInfo", "sentVipLevel"}) {
            msg.put(k, data.has(k) && !data.get(k).isJsonNull() ? data.get(k).getAsString() : "");
        }
        msg.put("sentMemberId", from.userId);
        msg.put("isRead", 0);
        msg.put("msgStatus", 1);
        String id;
        synchronized (server.state) {
            id = server.state.nextId();
            msg.put("messageId", id);
            msg.put("sentTime", System.currentTimeMillis());
            server.state.messages.add(msg);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("data", msg);
        body.put("roomId", msg.get("roomId"));
        body.put("msg", "");
        List<String> ids = new ArrayList<>();
        ids.add(id);
        body.put("messageIds", ids);
        resp.put("data", body);
        String json = Server.GSON.toJson(resp);
        for (Conn c : conns) {
            if ("ROOM_CHAT".equals(command) || c == from || c.userId.equals(msg.get("recvMemberId"))) c.send(json);
        }
    }
}
