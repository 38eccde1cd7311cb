package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths of module_im's ImApi (site root or "front/"), token in the "token" header: customer
 * service dialogue, member info, rooms and history. Messages themselves go over the websocket
 * (WsServer), which keeps them for the history calls.
 */
final class ImApi {
    /** The chat server's own code for a token it no longer knows (the app asks to log in again). */
    static final int IM_TOKEN_INVALID = 5;

    static State.User user(State st, Server.Req r) {
        State.User u = st.byToken(r.headers.getOrDefault("token", ""));
        if (u == null) throw new Server.Fail(IM_TOKEN_INVALID, "token invalid");
        return u;
    }

    /** One row of the message centre (CommentMessage): from a user, about a post (referId). */
    static Map<String, Object> row(State st, String id, String fromUserId, String referId, String text, String time, String title) {
        State.User from = st.users.get(fromUserId);
        State.Media media = st.media.get(referId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("messageId", id);
        m.put("fromUserId", fromUserId);
        m.put("nickname", from == null ? "" : from.nickName);
        m.put("headUrl", from == null ? "" : from.headUrl);
        m.put("expLevel", from == null ? 0 : from.expLevel);
        m.put("referId", referId);
        m.put("contentText", text);
        m.put("contentImg", media == null || media.picUrl == null ? "" : media.picUrl.replaceAll("^\\[\"|\"]$", ""));
        m.put("createTime", time);
        m.put("title", title);
        return m;
    }

    /** The caller's likes (others' favourites of the caller's posts), comments on them, or notices. */
    static List<Object> messages(State st, State.User u, String type) {
        List<Object> out = new ArrayList<>();
        if ("like".equals(type)) {
            for (State.User x : st.users.values()) {
                if (x == u) continue;
                for (String id : x.favors) {
                    State.Media m = st.media.get(id);
                    if (m != null && u.userId.equals(m.ownerId)) out.add(row(st, x.userId + "-" + id, x.userId, id, "liked " + m.title, "", m.title));
                }
            }
        } else if ("comment".equals(type)) {
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                State.Comment c = st.comments.get(i);
                State.Media m = st.media.get(c.mediaId);
                if (m != null && u.userId.equals(m.ownerId) && !u.userId.equals(c.userId)) {
                    out.add(row(st, c.commentId, c.userId, c.mediaId, c.content, c.createTime, m.title));
                }
            }
        } else {
            for (int i = st.notices.size() - 1; i >= 0; i--) {
                Map<String, Object> n = st.notices.get(i);
                Object to = n.get("userId");
                if (to == null || "".equals(to) || u.userId.equals(to)) {
                    out.add(row(st, String.valueOf(n.get("id")), "", "", String.valueOf(n.get("contentText")), String.valueOf(n.get("createTime")), String.valueOf(n.get("title"))));
                }
            }
        }
        return out;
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
        // The message centre's lists: type like, comment or notice; what a user has seen of each
        Map<String, Map<String, Integer>> seen = new HashMap<>();
        s.route("cluser/c/message/page", r -> {
            State.User u = Server.needUser(r);
            String type = r.str("type", "");
            List<Object> all = messages(st, u, type);
            seen.computeIfAbsent(u.userId, k -> new HashMap<>()).put(type, all.size());
            return Server.page(all, r.num("pageNo", 1), r.num("pageSize", 20));
        });
        // The message home (red dots): a list flags when it holds more than the user has seen
        s.route("msg/msg/home/v1", r -> {
            State.User u = Server.needUser(r);
            Map<String, Integer> mine = seen.getOrDefault(u.userId, new HashMap<>());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("question", false);
            m.put("comments", messages(st, u, "comment").size() > mine.getOrDefault("comment", 0));
            m.put("follower", false);
            m.put("like", messages(st, u, "like").size() > mine.getOrDefault("like", 0));
            m.put("sysMSg", messages(st, u, "notice").size() > mine.getOrDefault("notice", 0));
            m.put("reward", false);
            return m;
        });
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
