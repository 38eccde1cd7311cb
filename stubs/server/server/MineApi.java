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
        Map<String, List<Object>> questions = st.tickets;

        s.route("data/work/order/read/v1", r -> {
            Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("readStatus", 1);
            return m;
        });
        s.route("msg/getSysMsgList/v1", r -> Server.page(new ArrayList<>(), 1, r.num("pageSize", 20)));
        // Who saw me: the users who opened my profile (cluser/c/user/info/other), latest first
        s.route("user/visit/record/v1", r -> {
            State.User me = Server.needUser(r);
            List<Object> seen = new ArrayList<>();
            for (String id : me.visitors) {
                State.User v = st.users.get(id);
                if (v == null) continue;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", id);
                d.put("toUserId", me.userId);
                d.put("userVO", v.json());
                d.put("isFollow", me.follows.contains(id));
                seen.add(d);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dataList", seen);
            m.put("first", true);
            m.put("hasNext", false);
            m.put("last", true);
            m.put("totalElements", "0");
            return m;
        });
        s.route("data/black/list/v1", r -> {
            State.User me = Server.needUser(r);
            List<Object> list = new ArrayList<>();
            for (String id : me.blacks) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("blackUserId", id);
                b.put("type", 3);
                b.put("statusFlag", true);
                b.put("userVO", st.users.containsKey(id) ? st.users.get(id).json() : null);
                list.add(b);
            }
            return Server.page(list, r.num("pageNo", 1), r.num("pageSize", 20));
        });
        // status true blocks the user, false removes them from the black list
        s.route("data/black/v1", r -> {
            State.User me = Server.needUser(r);
            String id = r.str("blackUserId", "");
            if (!st.users.containsKey(id)) throw new Server.Fail(1001, "no such user");
            if ("true".equals(r.str("status", "false"))) me.blacks.add(id);
            else me.blacks.remove(id);
            return new LinkedHashMap<>();
        });
        // Withdrawal accounts per user and type (usdt, alipay, wechat, bank)
        s.route("cluser/c/withdraw/acct/get", r -> {
            State.User u = Server.needUser(r);
            Map<String, Object> a = accounts.getOrDefault(u.userId, new HashMap<>()).get(r.str("type", ""));
            // None bound: the type with an empty account, which the app shows as "Go to binding"
            if (a == null) a = new LinkedHashMap<>(Map.of("type", r.str("type", ""), "account", ""));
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
        // Apply: account bound, amount >= minimumAmount, amount <= balance (income)
        s.route("cluser/c/withdraw/apply", r -> {
            State.User u = Server.needUser(r);
            String way = r.str("withdrawalWay", "");
            int amount = r.num("amount", 0);
            if (!accounts.getOrDefault(u.userId, new HashMap<>()).containsKey(way)) throw new Server.Fail(1040, "no account bound");
            if (amount < Integer.parseInt(st.dictionary.get("minimumAmount"))) throw new Server.Fail(1042, "below the minimum amount");
            if (amount > u.income) throw new Server.Fail(1044, "not enough income");
            u.income -= amount;
            st.transact(u, 1, -amount, "Withdrawal");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("amount", String.valueOf(amount));
            w.put("withdrawalWay", way);
            w.put("status", 0);
            w.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            w.put("updateTime", w.get("createTime"));
            withdrawals.computeIfAbsent(u.userId, k -> new ArrayList<>()).add(0, w);
            return new LinkedHashMap<>();
        });
        s.route("cluser/c/withdraw/page", r -> Server.page(withdrawals.getOrDefault(Server.needUser(r).userId, new ArrayList<>()), r.num("pageNo", 1), 20));
        // Invitation rewards: every inviteNum users who bound my code give giveNum days of VIP, claimed once
        Map<String, Integer> claimed = new HashMap<>();
        int inviteNum = 3, giveNum = 7;
        s.route("activity/getAvailableRecord", r -> {
            State.User u = Server.needUser(r);
            int invited = invited(st, u).size();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giveType", "vip");
            m.put("invitedNum", invited);
            m.put("shouldGetNum", invited / inviteNum * giveNum - claimed.getOrDefault(u.userId, 0));
            return m;
        });
        s.route("activity/userGetInviteConfig", r -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("giveType", "vip");
            c.put("inviteNum", inviteNum);
            c.put("giveNum", giveNum);
            List<Object> out = new ArrayList<>();
            out.add(c);
            return out;
        });
        s.route("activity/receiveRightNow", r -> {
            State.User u = Server.needUser(r);
            int due = invited(st, u).size() / inviteNum * giveNum - claimed.getOrDefault(u.userId, 0);
            if (due <= 0) throw new Server.Fail(1043, "no reward to receive");
            claimed.merge(u.userId, due, Integer::sum);
            u.vipFlag = 1;
            return true;
        });
        // The users who bound my invitation code
        s.route("activity/getInviteDetail", r -> {
            List<Object> list = new ArrayList<>();
            for (State.User x : invited(st, Server.needUser(r))) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("toNickname", x.nickName);
                d.put("toRegisterTime", "");
                d.put("toHeadUrl", x.headUrl);
                list.add(d);
            }
            Map<String, Object> m = Server.page(list, r.num("pageNo", 1), 20);
            m.put("first", r.num("pageNo", 1) <= 1);
            m.put("hasNext", r.num("pageNo", 1) * 20 < list.size());
            m.put("last", r.num("pageNo", 1) * 20 >= list.size());
            m.put("totalElements", list.size());
            return m;
        });
        // Agent income: the income transactions (balanceType 1) that came in
        s.route("cluser/c/invite/total", r -> {
            State.User u = Server.needUser(r);
            int income = 0, today = 0;
            String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            for (Object o : incomes(st, u)) {
                int money = Integer.parseInt((String) ((Map<?, ?>) o).get("incomMoney"));
                income += money;
                if (((String) ((Map<?, ?>) o).get("createdDate")).startsWith(day)) today += money;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("todayIncome", String.valueOf(today));
            m.put("currentRate", "0");
            m.put("inviteCode", u.shareCode);
            m.put("inviteUrl", st.url + "share?inviteCode=" + u.shareCode);
            m.put("allMember", String.valueOf(invited(st, u).size()));
            m.put("allIncome", String.valueOf(income));
            m.put("yesterdayIncome", "0");
            return m;
        });
        s.route("cluser/c/invite/income/page", r -> Server.page(incomes(st, Server.needUser(r)), r.num("pageNo", 1), 20));
        s.route("trans/user/earning/setting/v1", r -> new ArrayList<>());
        // Feedback tickets: data/work/order/add/v1 (SquareApi.postQuestion), list and detail
        // A new ticket (parentId 0) or a follow-up of one of mine: text or pictures
        s.route("data/work/order/add/v1", r -> {
            State.User u = Server.needUser(r);
            String problem = r.str("userProblem", "").trim();
            List<?> images = r.body.has("images") ? Server.GSON.fromJson(r.body.get("images"), List.class) : new ArrayList<>();
            if (problem.isEmpty() && images.isEmpty()) throw new Server.Fail(1015, "empty question");
            if (images.size() > 9) throw new Server.Fail(1016, "at most nine pictures");
            List<Object> list = questions.computeIfAbsent(u.userId, k -> new ArrayList<>());
            int parent = r.num("parentId", 0);
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            if (parent == 0) {
                Map<String, Object> q = new LinkedHashMap<>();
                parent = list.size() + 1;
                q.put("parentId", parent);
                q.put("userProblem", problem);
                q.put("submitTime", now);
                q.put("readStatus", 1);
                list.add(0, q);
            } else if (!questions.containsKey(u.userId + "/" + parent)) {
                throw new Server.Fail(1017, "no such ticket");
            }
            List<Object> entries = questions.computeIfAbsent(u.userId + "/" + parent, k -> new ArrayList<>());
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("orderNo", parent);
            e.put("userid", Integer.parseInt(u.userId));
            e.put("userProblem", problem);
            e.put("submitTime", now);
            e.put("userImages", images);
            e.put("customerId", 0);
            e.put("customerProblem", "");
            e.put("nikeName", "");
            e.put("replyTime", "");
            e.put("customerImages", new ArrayList<>());
            entries.add(e);
            return new LinkedHashMap<>();
        });
        s.route("data/work/order/list/v1", r -> Server.page(questions.getOrDefault(Server.needUser(r).userId, new ArrayList<>()),
                r.num("pageNo", 1), r.num("maxResults", 20)));
        // A ticket's entries, oldest first
        s.route("data/work/order/v1", r -> questions.getOrDefault(Server.needUser(r).userId + "/" + r.num("parentId", 0), new ArrayList<>()));
    }

    static List<State.User> invited(State st, State.User u) {
        List<State.User> out = new ArrayList<>();
        for (State.User x : st.users.values()) if (u.shareCode.equals(x.referCode)) out.add(x);
        return out;
    }

    static List<Object> incomes(State st, State.User u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : st.transactions) {
            if (u.userId.equals(t.get("userId")) && Integer.valueOf(1).equals(t.get("balanceType")) && Integer.valueOf(1).equals(t.get("transactionType"))) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("createdDate", t.get("createTime"));
                e.put("payOrderAmount", t.get("transactionAmount"));
                e.put("incomMoney", t.get("transactionAmount"));
                e.put("payOrderTime", t.get("createTime"));
                e.put("payOrderType", t.get("categoryName"));
                e.put("incomeRate", "0");
                e.put("inviteUserCode", u.shareCode);
                out.add(e);
            }
        }
        return out;
    }
}