package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths of module_im's ImApi (site root or "front/"), token in the "token" header: customer
 * service dialogue, member info, rooms and history. Messages themselves go over the websocket
 * (WsServer), which keeps them for the history calls.
 */
final class ImApi {
    static State.User user(State st, Server.Req r) {
        State.User u = st.byToken(r.headers.getOrDefault("token", ""));
        if (u == null) throw new Server.Fail(Server.TOKEN_INVALID, "token invalid");
        return u;
    }

    /** Messages of the dialogue (private) or room, newest first, paged by page/size. */
    static Map<String, Object> history(State st, Server.Req r, String key, String value) {
        List<Object> all = new ArrayList<>();
        for (int i = st.messages.size() - 1; i >= 0; i--) {
            Map<String, Object> m = st.messages.get(i);
            if (value.equals(m.get(key))) all.add(m);
        }
        int size = Math.max(1, r.num("size", 20));
        Map<String, Object> page = Server.page(all, r.num("page", 1), size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", page.get("dataList"));
        m.put("currPageNum", page.get("current"));
        m.put("totalRecord", all.size());
        m.put("totalPage", (all.size() + size - 1) / size);
        m.put("pageSize", size);
        return m;
    }

    static void register(Server s) {
        State st = s.state;
        s.route("api/chat/getCs", r -> {
            State.User u = user(st, r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("companyAcct", "sf01");
            m.put("dialogueId", "cs-" + u.userId);
            m.put("sendMemberId", u.userId);
            // The member infos are JSON strings (the app reads the nickname from recvMemberInfo)
            Map<String, Object> me = new LinkedHashMap<>();
            me.put("memberId", u.userId);
            me.put("nickName", u.nickName);
            Map<String, Object> cs = new LinkedHashMap<>();
            cs.put("memberId", "cs");
            cs.put("nickName", "Support");
            m.put("sendMemberInfo", Server.GSON.toJson(me));
            m.put("recvMemberId", "cs");
            m.put("recvMemberInfo", Server.GSON.toJson(cs));
            m.put("acctType", "1");
            m.put("newDialogue", "0");
            return m;
        });
        // SentMemberInfo of the caller
        s.route("api/chat/gmi", r -> {
            State.User u = user(st, r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("acctType", "1");
            m.put("avatar", u.headUrl);
            m.put("companyAcct", "cls");
            m.put("loginArea", "");
            m.put("loginIp", "127.0.0.1");
            m.put("memberId", u.userId);
            m.put("nickName", u.nickName);
            m.put("roleId", "1");
            m.put("roleName", "member");
            m.put("sign", u.signature);
            m.put("token", u.token);
            m.put("username", u.account);
            m.put("vipLevel", String.valueOf(u.vipFlag));
            return m;
        });
        s.route("api/chat/rlist", r -> {
            user(st, r);
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("companyAcct", "sf01");
            room.put("createTime", "2024-01-01 00:00:00");
            room.put("dialogueId", "room-1");
            room.put("dialogueType", 2);
            room.put("friendAvatar", "");
            room.put("friendId", "");
            room.put("friendNickName", "");
            room.put("friendUserName", "");
            room.put("friendVipLevel", "0");
            room.put("isOnline", 1);
            room.put("lastMessage", "");
            room.put("lastMessageType", 1);
            room.put("memberId", "");
            room.put("roomAvatar", "");
            room.put("roomId", "1");
            room.put("roomName", "Lobby");
            room.put("roomTitle", "Lobby");
            room.put("unReadCount", "0");
            room.put("updateTime", "2024-01-01 00:00:00");
            List<Object> out = new ArrayList<>();
            out.add(room);
            return out;
        });
        s.route("api/chat/priHisList", r -> {
            user(st, r);
            return history(st, r, "dialogueId", r.str("dialogueId", ""));
        });
        s.route("api/chat/romHisList", r -> {
            user(st, r);
            return history(st, r, "roomId", r.str("roomId", ""));
        });
    }
}
