package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** activity/* paths: events (list, like, join, show orders) and the task centre. */
final class ActivityApi {

    static void register(Server s) {
        State st = s.state;
        List<State.Active> actives = st.actives;
        s.route("activity/active/list", r -> {
            List<Object> out = new ArrayList<>();
            for (State.Active a : actives) out.add(json(st, a, r.user));
            return Server.page(out, r.num("pageNum", 1), 20).get("dataList");
        });
        s.route("activity/active/get", r -> json(st, find(actives, r.num("activeId", 0)), r.user));
        // Like toggles
        s.route("activity/active/like", r -> {
            State.User u = Server.needUser(r);
            State.Active a = find(actives, r.num("activeId", 0));
            if (!a.likes.remove(u.userId)) a.likes.add(u.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("like", a.likes.contains(u.userId));
            m.put("total", a.likes.size());
            return m;
        });
        s.route("activity/active/join", r -> {
            State.User u = Server.needUser(r);
            State.Active a = find(actives, r.num("activeId", 0));
            if (a.activityStatus != 1) throw new Server.Fail(1021, "event not open");
            if (a.vipLevel > 0 && u.vipFlag != 1) throw new Server.Fail(1022, "VIP required");
            a.joins.add(u.userId);
            return new LinkedHashMap<>();
        });
        s.route("activity/active/showOrder", r -> {
            State.User u = Server.needUser(r);
            State.Active a = find(actives, r.num("activityId", r.num("activeId", 0)));
            if (!a.joins.contains(u.userId)) throw new Server.Fail(1023, "join the event first");
            Map<String, Object> show = new LinkedHashMap<>();
            show.put("activityId", a.id);
            show.put("id", a.shows.size() + 1);
            show.put("text", r.str("text", r.str("remark", "")));
            show.put("fileType", r.num("fileType", r.num("showType", 1)));
            String pics = r.body.has("pics") ? "pics" : "pictures";
            show.put("pics", r.body.has(pics) ? Server.GSON.fromJson(r.body.get(pics), List.class) : new ArrayList<>());
            show.put("userInfo", u.json());
            show.put("liked", false);
            show.put("likes", 0);
            a.shows.add(show);
            return new LinkedHashMap<>();
        });
        s.route("activity/tasklist/userGetTaskList", r -> {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("taskCode", "WATCH_AD");
            t.put("taskName", "Visit the sponsor");
            t.put("taskType", 1);
            t.put("isJump", 1);
            t.put("advertiseUrl", st.url + "ad");
            t.put("giveCoins", "5");
            // receiveAgain: the sponsor is still to visit; once visited, the reward waits; once paid, the task goes
            State.User u = r.user;
            t.put("receiveAgain", u == null || !u.tasksDone.contains("WATCH_AD"));
            t.put("taskImageUrl", "");
            return u != null && u.tasksRewarded.contains("WATCH_AD") ? List.of() : List.of(t);
        });
        // Visiting the sponsor marks the task done
        s.route("activity/taskClickdetail/recieveTask", r -> {
            Server.needUser(r).tasksDone.add(r.str("taskCode", ""));
            return new LinkedHashMap<>();
        });
        // The reward of a done task adds its coins, once (the app sends the task code as toUserId)
        s.route("uactivity/taskClickdetail/clickTask", r -> {
            State.User u = Server.needUser(r);
            String code = r.str("taskCode", r.str("toUserId", ""));
            if (!u.tasksDone.contains(code)) throw new Server.Fail(1021, "task not done");
            if (!u.tasksRewarded.add(code)) throw new Server.Fail(1022, "reward already received");
            u.coins += 5;
            return new LinkedHashMap<>();
        });
    }

    static State.Active find(List<State.Active> actives, int id) {
        for (State.Active a : actives) if (a.id == id) return a;
        throw new Server.Fail(1020, "no such event");
    }

    static Map<String, Object> json(State st, State.Active a, State.User me) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("activityStatus", a.activityStatus);
        m.put("comments", 0);
        m.put("contentText", a.title);
        m.put("contentType", a.video == null ? 1 : 2);
        List<Object> videos = new ArrayList<>();
        if (a.video != null && st.media.containsKey(a.video)) videos.add(MediaApi.item(st, st.media.get(a.video), me));
        m.put("contentVideos", videos);
        m.put("enable", true);
        m.put("id", a.id);
        m.put("joined", me != null && a.joins.contains(me.userId));
        m.put("joins", a.joins.size());
        m.put("labels", new ArrayList<>());
        m.put("liked", me != null && a.likes.contains(me.userId));
        m.put("likes", a.likes.size());
        m.put("list", a.shows);
        m.put("offlineDate", "2030-01-01");
        m.put("onlineDate", "2024-01-01");
        m.put("text", a.title);
        m.put("title", a.title);
        m.put("vipLevel", a.vipLevel);
        m.put("cover", "");
        m.put("contentPics", a.video == null ? List.of(st.url + "static/event" + a.id + ".png") : new ArrayList<>());
        return m;
    }
}
