package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the live rooms (media type 7, with an anchor) and the Pa listings (media type 4, with an actor):
 * their seed data, the list filters, the Pa types, the unlock of a Pa contact ("appointment") and
 * the room of the dictionary's stream_url.
 */
final class StreamApi {

    /** Pa type groups: type 6 is the city group, the others the filter groups. */
    static final String[][] PA_TYPES = {{"1", "Style", "young:Young", "mature:Mature"}, {"6", "City", "paris:Paris", "rome:Rome"}};

    static void seed(State st, State.User author) {
        // Live: a level-3 page under "Streams" (51); Pa: one under "Pa" (52)
        st.category("511", "51", 3, "Hot", "streaming");
        st.categories.get(st.categories.size() - 1).put("thirdCategoryId", "511");
        st.categories.get(st.categories.size() - 1).put("thirdCategoryName", "Hot");
        st.category("521", "52", 3, "Beauties", "");
        st.categories.get(st.categories.size() - 1).put("thirdCategoryId", "521");
        st.categories.get(st.categories.size() - 1).put("thirdCategoryName", "Beauties");
        anchor(st, st.addMedia("Evening live", 7, "511", 1, 0, 0, author.userId), "Mia", true, "bodyTypeThin", "specificsTattoos", "Spain");
        anchor(st, st.addMedia("Coin live", 7, "511", 2, 8, 0, author.userId), "Lola", true, "bodyTypeAthletic", "specificsBigTits", "Italy");
        anchor(st, st.addMedia("Level live", 7, "511", 3, 0, 3, author.userId), "Nina", true, "bodyTypeThin", "specificsHairy", "France");
        anchor(st, st.addMedia("VIP live", 7, "511", 4, 0, 0, author.userId), "Vera", true, "bodyTypeCurvy", "specificsTattoos", "Spain");
        anchor(st, st.addMedia("Sleeping live", 7, "511", 1, 0, 0, author.userId), "Olga", false, "bodyTypeThin", "specificsShaven", "Russia");
        actor(st, st.addMedia("Free Pa", 4, "521", 1, 0, 0, author.userId), "Anna", "young", "paris", "wechat anna01");
        actor(st, st.addMedia("Coin Pa", 4, "521", 2, 20, 0, author.userId), "Bella", "mature", "rome", "tel 555-0102");
        actor(st, st.addMedia("Level Pa", 4, "521", 3, 10, 5, author.userId), "Clara", "young", "rome", "tel 555-0103");
        actor(st, st.addMedia("VIP Pa", 4, "521", 4, 15, 0, author.userId), "Dora", "mature", "paris", "tel 555-0104");
    }

    static void anchor(State st, State.Media m, String name, boolean online, String bodyType, String specifics, String country) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("mediaId", m.mediaId);
        a.put("userId", m.ownerId);
        a.put("name", name);
        a.put("username", name.toLowerCase());
        a.put("age", 24);
        a.put("gender", "female");
        a.put("country", country);
        a.put("region", country);
        a.put("isOnline", online);
        a.put("bodyType", bodyType);
        a.put("specifics", specifics);
        a.put("hairColor", "hairColorBlack");
        a.put("eyeColor", "eyeColorBlue");
        a.put("broadcastGender", "female");
        a.put("topic", name + "'s room");
        a.put("offlineStatus", online ? "" : "Back tomorrow");
        a.put("schedule", "{\"mon\":[\"20:00\"]}");
        a.put("avatarUrl", st.url + "static/" + m.mediaId + ".png");
        a.put("previewUrl", st.url + "static/" + m.mediaId + ".png");
        a.put("favoritedCount", 0);
        a.put("viewersCount", 10);
        a.put("streamUrls", Server.GSON.toJson(Map.of("480p", st.url + "static/" + m.mediaId + "-480.m3u8",
                "720p", st.url + "static/" + m.mediaId + "-720.m3u8")));
        m.anchor = a;
    }

    static void actor(State st, State.Media m, String name, String style, String city, String contact) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("actorId", "A" + m.mediaId);
        a.put("agentId", "G1");
        a.put("actorName", name);
        a.put("actorCity", city.substring(0, 1).toUpperCase() + city.substring(1));
        a.put("actorContact", contact);
        a.put("actorAge", 25);
        a.put("actorHeight", 168);
        a.put("actorStyle", style);
        a.put("cup", "C");
        a.put("actorServiceTime", "18:00-24:00");
        a.put("actorServiceDetail", name + " meets in " + a.get("actorCity"));
        a.put("actorPicUrl", "[\"/static/" + m.mediaId + ".png\"]");
        a.put("actorVideoUrl", "[]");
        a.put("actorCoverImg", "/static/" + m.mediaId + ".png");
        a.put("startPayPrice", 100);
        a.put("endPayPrice", 300);
        a.put("totalOrderNum", 0);
        a.put("fakeOrderNum", 0);
        a.put("unlockNum", 0);
        a.put("status", 1);
        List<Object> project = new ArrayList<>();
        for (String code : new String[]{style, city}) project.add(typeItem(code));
        a.put("type", Map.of("project", project));
        m.actor = a;
    }

    static Map<String, Object> typeItem(String code) {
        for (String[] group : PA_TYPES) {
            for (int i = 2; i < group.length; i++) {
                String[] kv = group[i].split(":");
                if (!kv[0].equals(code)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", Integer.parseInt(group[0]));
                item.put("name", kv[1]);
                item.put("code", kv[0]);
                item.put("status", 1);
                item.put("check", false);
                return item;
            }
        }
        throw new IllegalArgumentException(code);
    }

    /** A Pa contact opens when bought, or free of coins once the level / VIP rule holds. */
    static boolean paUnlocked(State.Media m, State.User me) {
        if (m.payType == 1) return true;
        if (me == null) return false;
        if (me.bought.contains(m.mediaId)) return true;
        if (m.goldPayUnit > 0) return false;
        return m.payType == 2 || (m.payType == 3 && me.expLevel >= m.userLevel) || (m.payType == 4 && me.vipFlag == 1);
    }

    /** The stream list's filters (online, body shape, feature) and the Pa types (searchItem codes). */
    static boolean matches(State.Media m, Server.Req r) {
        if (m.anchor != null) {
            String live = r.str("isLive", "");
            if (!live.isEmpty() && Boolean.TRUE.equals(m.anchor.get("isOnline")) != "1".equals(live)) return false;
            String body = r.str("bodyType", "");
            if (!body.isEmpty() && !body.equals(m.anchor.get("bodyType"))) return false;
            String spec = r.str("specifics", "");
            if (!spec.isEmpty() && !List.of(String.valueOf(m.anchor.get("specifics")).split(",")).contains(spec)) return false;
        }
        JsonElement items = r.body.get("searchItem");
        if (m.actor != null && items != null && items.isJsonArray()) {
            String codes = Server.GSON.toJson(m.actor.get("type"));
            for (JsonElement code : (JsonArray) items) if (!codes.contains("\"code\":\"" + code.getAsString() + "\"")) return false;
        }
        return true;
    }

    static void register(Server s) {
        State st = s.state;
        s.route("media/nude/listAllType", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] group : PA_TYPES) {
                List<Object> items = new ArrayList<>();
                for (int i = 2; i < group.length; i++) items.add(typeItem(group[i].split(":")[0]));
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("name", group[1]);
                g.put("type", Integer.parseInt(group[0]));
                g.put("itemList", items);
                out.add(g);
            }
            return out;
        });
        // Unlocking a Pa contact: level (3) or VIP (4) first, then the coins; 5100 when short
        s.route("media/appointment/start", r -> {
            State.User u = Server.needUser(r);
            String actorId = r.str("actorId", "");
            State.Media m = null;
            for (State.Media x : st.media.values()) if (x.actor != null && actorId.equals(x.actor.get("actorId"))) m = x;
            if (m == null) throw new Server.Fail(1010, "no such media");
            if (paUnlocked(m, u)) return new LinkedHashMap<>();
            if (m.payType == 3 && u.expLevel < m.userLevel) throw new Server.Fail(1018, "level too low");
            if (m.payType == 4 && u.vipFlag != 1) throw new Server.Fail(1019, "VIP only");
            if (u.coins < m.goldPayUnit) throw new Server.Fail(Server.NOT_ENOUGH_COINS, "not enough coins");
            u.coins -= m.goldPayUnit;
            u.bought.add(m.mediaId);
            m.actor.put("unlockNum", (Integer) m.actor.get("unlockNum") + 1);
            return new LinkedHashMap<>();
        });
        // The Pa listings whose contact the user unlocked
        s.route("media/appointment/page", r -> {
            State.User u = Server.needUser(r);
            return Server.page(MediaApi.items(st, u, m -> m.actor != null && m.payType != 1 && u.bought.contains(m.mediaId)),
                    r.num("pageNo", 1), r.num("pageSize", 10));
        });
        // The room behind the dictionary's stream_url: a form post with the room id, answered as
        // the bare room {pull, user_nicename, thumb}
        s.route("stream/room.config", r -> {
            String id = "";
            for (String kv : r.rawBody.split("&")) if (kv.startsWith("id=")) id = URLDecoder.decode(kv.substring(3), StandardCharsets.UTF_8);
            State.Media room = null;
            for (State.Media m : st.media.values()) {
                if (room == null && m.anchor != null && Boolean.TRUE.equals(m.anchor.get("isOnline")) && m.payType == 1) room = m;
            }
            if (room == null || !"1".equals(id)) throw new Server.Fail(1010, "no such room");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("pull", st.url + "static/" + room.mediaId + "-720.m3u8");
            o.put("user_nicename", room.anchor.get("name"));
            o.put("thumb", room.anchor.get("avatarUrl"));
            return Server.GSON.toJson(o);
        });
    }
}
