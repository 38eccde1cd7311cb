package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Paths of the profile area: messages, wallet and withdrawal, invitations, feedback tickets, black list. */
final class MineApi {
    static void register(Server s) {
        State st = s.state;
        Map<String, Map<String, Map<String, Object>>> accounts = new HashMap<>();
        Map<String, List<Object>> withdrawals = new HashMap<>();
        Map<String, List<Object>> questions = new HashMap<>();

        s.route("msg/msg/home/v1", r -> {
            Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"question", "comments", "follower", "like", "sysMSg", "reward"}) m.put(k, false);
            return m;
        });
        s.route("data/work/order/read/v1", r -> {
            Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("readStatus", 1);
            return m;
        });
        s.route("cluser/c/message/page", r -> {
            Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dataList", new ArrayList<>());
            return m;
        });
        s.route("msg/getSysMsgList/v1", r -> Server.page(new ArrayList<>(), 1, r.num("pageSize", 20)));
        s.route("user/visit/record/v1", r -> {
            Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dataList", new ArrayList<>());
            m.put("first", true);
            m.put("hasNext", false);
            m.put("last", true);
            m.put("totalElements", "0");
            return m;
        });
        s.route("data/black/list/v1", r -> {
            Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dataList", new ArrayList<>());
            return m;
        });
        s.route("data/black/v1", r -> new LinkedHashMap<>());
        // Withdrawal accounts per user and type (usdt, alipay, wechat, bank)
        s.route("cluser/c/withdraw/acct/get", r -> {
            State.User u = Server.needUser(r);
            Map<String, Object> a = accounts.getOrDefault(u.userId, new HashMap<>()).get(r.str("type", ""));
            if (a == null) throw new Server.Fail(1040, "no account bound");
            return a;
        });
        s.route("cluser/c/withdraw/acct/bind", r -> {
            State.User u = Server.needUser(r);
            String type = r.str("type", "");
            if (type.isEmpty() || r.str("account", "").isEmpty()) throw new Server.Fail(1041, "account required");
            Map<String, Object> a = new LinkedHashMap<>();
            for (String k : new String[]{"type", "account", "bankName", "personName", "bankRegion", "tel"}) a.put(k, r.str(k, ""));
            accounts.computeIfAbsent(u.userId, k -> new HashMap<>()).put(type, a);
            return new LinkedHashMap<>();
        });
        // Apply: account bound, amount >= minimumAmount, amount <= balance (coins)
        s.route("cluser/c/withdraw/apply", r -> {
            State.User u = Server.needUser(r);
            String way = r.str("withdrawalWay", "");
            int amount = r.num("amount", 0);
            if (!accounts.getOrDefault(u.userId, new HashMap<>()).containsKey(way)) throw new Server.Fail(1040, "no account bound");
            if (amount < Integer.parseInt(st.dictionary.get("minimumAmount"))) throw new Server.Fail(1042, "below the minimum amount");
            if (amount > u.coins) throw new Server.Fail(Server.NOT_ENOUGH_COINS, "not enough balance");
            u.coins -= amount;
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("amount", String.valueOf(amount));
            w.put("withdrawalWay", way);
            w.put("status", 0);
            w.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            withdrawals.computeIfAbsent(u.userId, k -> new ArrayList<>()).add(0, w);
            return new LinkedHashMap<>();
        });
        s.route("cluser/c/withdraw/page", r -> Server.page(withdrawals.getOrDefault(Server.needUser(r).userId, new ArrayList<>()), 1, 20));
        s.route("activity/getAvailableRecord", r -> {
            Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giveType", "vip");
            m.put("invitedNum", 0);
            m.put("shouldGetNum", 0);
            return m;
        });
        s.route("activity/userGetInviteConfig", r -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("giveType", "vip");
            c.put("inviteNum", 3);
            c.put("giveNum", 7);
            List<Object> out = new ArrayList<>();
            out.add(c);
            return out;
        });
        s.route("activity/receiveRightNow", r -> {
            Server.needUser(r);
            throw new Server.Fail(1043, "no reward to receive");
        });
        s.route("activity/getInviteDetail", r -> Server.page(new ArrayList<>(), r.num("pageNo", 1), 20));
        s.route("cluser/c/invite/total", r -> {
            State.User u = Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("todayIncome", "0");
            m.put("currentRate", "0");
            m.put("inviteCode", u.shareCode);
            m.put("inviteUrl", st.url + "share?inviteCode=" + u.shareCode);
            m.put("allMember", "0");
            m.put("allIncome", "0");
            m.put("yesterdayIncome", "0");
            return m;
        });
        s.route("cluser/c/invite/income/page", r -> Server.page(new ArrayList<>(), 1, 20));
        s.route("trans/user/earning/setting/v1", r -> new ArrayList<>());
        // Feedback tickets: data/work/order/add/v1 (SquareApi.postQuestion), list and detail
        s.route("data/work/order/add/v1", r -> {
            State.User u = Server.needUser(r);
            String problem = r.str("userProblem", "").trim();
            if (problem.isEmpty()) throw new Server.Fail(1015, "empty question");
            List<Object> list = questions.computeIfAbsent(u.userId, k -> new ArrayList<>());
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("parentId", list.size() + 1);
            q.put("userProblem", problem);
            q.put("submitTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            q.put("readStatus", 1);
            q.put("images", r.body.has("images") ? Server.GSON.fromJson(r.body.get("images"), List.class) : new ArrayList<>());
            list.add(0, q);
            return new LinkedHashMap<>();
        });
        s.route("data/work/order/list/v1", r -> Server.page(questions.getOrDefault(Server.needUser(r).userId, new ArrayList<>()),
                r.num("pageNo", 1), r.num("maxResults", 20)));
        s.route("data/work/order/v1", r -> {
            int id = r.num("parentId", 0);
            List<Object> out = new ArrayList<>();
            for (Object o : questions.getOrDefault(Server.needUser(r).userId, new ArrayList<>())) {
                if (((Map<?, ?>) o).get("parentId").equals(id)) out.add(o);
            }
            return out;
        });
    }
}
