package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** FileApi paths (and the IM upload): multipart parts become URLs under files/ on the stand-in. */
final class FileApi {
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static List<String> names(Server.Req r) {
        List<String> out = new ArrayList<>();
        Matcher m = FILENAME.matcher(r.rawBody);
        while (m.find()) out.add(m.group(1));
        if (out.isEmpty()) throw new Server.Fail(1030, "no file");
        return out;
    }

    static Map<String, Object> file(State st, String name) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("name", name);
        f.put("url", st.url + "files/" + st.nextId() + "/" + name);
        f.put("previewUrl", f.get("url"));
        f.put("duration", 0);
        return f;
    }

    static void register(Server s) {
        State st = s.state;
        s.route("file/upload", r -> file(st, names(r).get(0)));
        s.route("file/upload/files/v1", r -> {
            List<Object> out = new ArrayList<>();
            for (String n : names(r)) out.add(file(st, n));
            return out;
        });
        Server.Handler url = r -> file(st, names(r).get(0)).get("url");
        s.route("activity/uploadImg", url);
        s.route("activity/face/uploadAiFaceImg", url);
        s.route("activity/face/uploadAiContentImg", url);
        // The chat server answers the image's path on its image host (the app puts the host in front)
        s.route("chat/upload", r -> {
            ImApi.user(st, r);
            return String.valueOf(file(st, names(r).get(0)).get("url")).substring(st.url.length() - 1);
        });
    }
}
