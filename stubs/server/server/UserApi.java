package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** cluser/c/* and user paths: device login, profile, chat info, follow, tip, exp, unpaid billing. */
final class UserApi {
    /** LoginResponse {token, infoPo} with a fresh token. */
    static Map<String, Object> login(State st, State.User u) {
        st.newToken(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", u.token);
        m.put("infoPo", u.json());
        return m;
    }

    static void register(Server s) {
        State st = s.state;
        // Body {"encrypt": AES(key, JSON {mac, inviteCode, tips, os})}
        s.route("cluser/c/user/mac/login", r -> {
            JsonObject login = JsonParser.parseString(Server.decrypt(r.str("encrypt", ""))).getAsJsonObject();
            String mac = login.has("mac") && !login.get("mac").isJsonNull() ? login.get("mac").getAsString() : "";
            if (mac.isEmpty()) throw new Server.Fail(400, "mac required");
            return login(st, st.loginByMac(mac));
        });
        s.route("cluser/c/user/info/get", r -> Server.needUser(r).json());
        // SMS code of the stand-in: always 123456
        s.route("cluser/c/user/phone/login", r -> {
            if (!"123456".equals(r.str("code", ""))) throw new Server.Fail(1003, "wrong sms code");
            String phone = r.str("mobile", "");
            for (State.User u : st.users.values()) {
                if (!phone.isEmpty() && phone.equals(u.phone)) return login(st, u);
            }
            throw new Server.Fail(1005, "phone not bound");
        });
        // Passwords travel AES-encrypted with the shared key
        s.route("user/login/account/v1", r -> {
            String account = r.str("account", "");
            String pwd = Server.decrypt(r.str("password", ""));
            for (State.User u : st.users.values()) {
                if (!u.password.isEmpty() && (account.equals(u.phone) || account.equals(u.account)) && pwd.equals(u.password)) {
                    return login(st, u);
                }
            }
            throw new Server.Fail(1006, "wrong account or password");
        });
        s.route("user/login/bind/v1", r -> {
            State.User u = Server.needUser(r);
            String pwd = Server.decrypt(r.str("password", ""));
            if (pwd.length() < 8 || pwd.length() > 16) throw new Server.Fail(1007, "password must be 8-16 characters");
            if (r.num("type", 1) == 1) u.phone = r.str("account", "");
            else u.account = r.str("account", "");
            u.password = pwd;
            return new LinkedHashMap<>();
        });
        s.route("user/mobile/reset/password/v1", r -> {
            if (!"123456".equals(r.str("smsCode", ""))) throw new Server.Fail(1003, "wrong sms code");
            String phone = r.str("mobile", "");
            for (State.User u : st.users.values()) {
                if (!phone.isEmpty() && phone.equals(u.phone)) {
                    u.password = Server.decrypt(r.str("newPassword", ""));
                    return new LinkedHashMap<>();
                }
            }
            throw new Server.Fail(1005, "phone not bound");
        });
        s.route("cluser/c/user/info/other", r -> {
            State.User u = st.users.get(r.str("userId", ""));
            if (u == null) throw new Server.Fail(1001, "no such user");
            Map<String, Object> m = u.json();
            State.User me = r.user;
            if (me != null && me != u) {
                u.visitors.remove(me.userId);
                u.visitors.add(0, me.userId);
            }
            m.put("followFlag", me != null && me.follows.contains(u.userId));
            m.remove("token");
            return m;
        });
        s.route("cluser/c/user/info/update", r -> {
            State.User u = Server.needUser(r);
            if (r.body.has("headUrl") && !r.body.get("headUrl").isJsonNull()) u.headUrl = r.str("headUrl", "");
            if (r.body.has("signature") && !r.body.get("signature").isJsonNull()) u.signature = r.str("signature", "");
            if (r.body.has("nickName") && !r.body.get("nickName").isJsonNull()) u.nickName = r.str("nickName", "");
            return new LinkedHashMap<>();
        });
        s.route("cluser/c/user/info/exp", r -> {
            State.User u = Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("currentExp", u.exp);
            m.put("level", u.expLevel);
            m.put("begin", (u.expLevel - 1) * 100);
            m.put("end", u.expLevel * 100);
            return m;
        });
        // Chat addresses point at the stand-in (the IM paths are in ImApi)
        s.route("cluser/c/user/chat/info", r -> {
            State.User u = Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            // The IM calls carry the token Base64-encoded in the URL's token parameter
            String imToken = java.net.URLEncoder.encode(java.util.Base64.getEncoder().encodeToString(
                    u.token.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "UTF-8");
            m.put("roomUrl", st.url + "chat/room?token=" + imToken);
            m.put("csUrl", st.url + "chat/cs?token=" + imToken);
            m.put("wsUrl", s.ws.url() + "?token=" + u.token);
            return m;
        });
        // Toggle: follow, or unfollow when already following
        s.route("cluser/c/follow", r -> {
            State.User u = Server.needUser(r);
            String id = r.str("userId", "");
            if (!st.users.containsKey(id) || id.equals(u.userId)) throw new Server.Fail(1001, "cannot follow this user");
            if (!u.follows.remove(id)) u.follows.add(id);
            return new LinkedHashMap<>();
        });
        s.route("cluser/c/follow/followed/page", r -> {
            State.User u = Server.needUser(r);
            List<Object> list = new ArrayList<>();
            for (String id : u.follows) list.add(st.users.get(id).json());
            return Server.page(list, r.num("pageNo", 1), r.num("pageSize", 20));
        });
        s.route("cluser/c/follow/follower/page", r -> {
            State.User u = Server.needUser(r);
            List<Object> list = new ArrayList<>();
            for (State.User x : st.users.values()) if (x.follows.contains(u.userId)) list.add(x.json());
            return Server.page(list, r.num("pageNo", 1), r.num("pageSize", 20));
        });
        // Tip: 0 < amount <= coins, else 5100
        s.route("cluser/c/tip", r -> {
            State.User u = Server.needUser(r);
            int amount = r.num("coins", 0);
            State.User to = st.users.get(r.str("toUserId", ""));
            if (amount <= 0) throw new Server.Fail(1002, "invalid amount");
            if (amount > u.coins) throw new Server.Fail(Server.NOT_ENOUGH_COINS, "not enough coins");
            u.coins -= amount;
            st.transact(u, 0, -amount, "Tip");
            if (to != null) to.coins += amount;
            if (to != null) st.transact(to, 0, amount, "Tip received");
            return new LinkedHashMap<>();
        });
        s.route("cluser/c/user/sms/code", r -> new LinkedHashMap<>());
        s.route("cluser/c/user/bind/phone", r -> {
            State.User u = Server.needUser(r);
            if (!"123456".equals(r.str("code", ""))) throw new Server.Fail(1003, "wrong sms code");
            u.phone = r.str("mobile", "");
            return new LinkedHashMap<>();
        });
        s.route("cluser/c/user/bind/refer", r -> {
            State.User u = Server.needUser(r);
            if (!u.referCode.isEmpty()) throw new Server.Fail(1004, "invitation code already bound");
            String code = r.str("code", "");
            if (code.equals(u.shareCode) || st.users.values().stream().noneMatch(x -> code.equals(x.shareCode))) {
                throw new Server.Fail(1008, "no such invitation code");
            }
            u.referCode = code;
            return new LinkedHashMap<>();
        });
        // Billing is not available here: orders are created but never paid
        s.route("cluser/c/pay", r -> {
            State.User buyer = Server.needUser(r);
            String trade = "T" + st.nextId();
            // The order, of a product the merchant sells (VIP or coin setting), stays unpaid
            boolean vip = "vip".equals(r.str("ptype", ""));
            Map<String, Object> product = null;
            for (Object o : (List<?>) s.routes.get(vip ? "system/vipsetting/getVipSettByMerchant" : "system/goldsetting/getGoldSetByMerchant").handle(r)) {
                Map<?, ?> p = (Map<?, ?>) o;
                if (r.str("pid", "").equals(p.get(vip ? "vipCode" : "goldCode"))) product = new LinkedHashMap<>((Map<String, Object>) p);
            }
            if (product == null) throw new Server.Fail(1050, "no such product");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderId", trade);
            order.put("userId", buyer.userId);
            order.put("orderType", r.str("ptype", ""));
            order.put("pid", r.str("pid", ""));
            order.put("pmethod", r.str("pmethod", ""));
            order.put("realName", r.str("realName", ""));
            order.put("productName", vip ? product.get("vipTitle") : product.get("payDescribe"));
            order.put("amount", vip ? product.get("discountPrice") : product.get("goldPrice"));
            order.put("realAmount", order.get("amount"));
            order.put("realMoney", order.get("amount"));
            order.put("coin", vip ? product.get("givingCoins") : String.valueOf(product.get("goldNum")));
            order.put("vipDays", vip ? String.valueOf(product.get("vipDays")) : "0");
            order.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            order.put("notifyTime", null);
            order.put("status", 0);
            st.orders.add(order);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mode", r.str("pmethod", ""));
            m.put("oid", trade);
            m.put("payUrl", st.url + "pay?tradeNo=" + trade);
            m.put("rebate", "0");
            m.put("tradeNo", trade);
            m.put("sign", "");
            return m;
        });
        // Paid only when the billing service has paid the order: nothing here does (status stays 0)
        s.route("cluser/c/pay/success", r -> {
            State.User u = Server.needUser(r);
            for (Map<String, Object> o : st.orders) {
                if (o.get("orderId").equals(r.str("orderId", "")) && u.userId.equals(o.get("userId"))) return Integer.valueOf(1).equals(o.get("status"));
            }
            throw new Server.Fail(1051, "no such order");
        });
        // My orders of a type, newest first (status 3: any status)
        s.route("cluser/c/pay/record", r -> {
            State.User u = Server.needUser(r);
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> o : st.orders) {
                if (u.userId.equals(o.get("userId")) && r.str("orderType", "").equals(o.get("orderType"))
                        && (r.num("status", 3) == 3 || o.get("status").equals(r.num("status", 3)))) mine.add(0, o);
            }
            return Server.page(mine, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        // My transactions of a balance (0 coins, 1 income; none given: all), newest first
        s.route("cluser/c/trans/detail/page", r -> {
            State.User u = Server.needUser(r);
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> t : st.transactions) {
                if (u.userId.equals(t.get("userId")) && (r.str("balanceType", "").isEmpty() || t.get("balanceType").equals(r.num("balanceType", 0)))) mine.add(t);
            }
            return Server.page(mine, r.num("pageNo", 1), r.num("pageSize", 20));
        });
        s.route("user/centerUserInfo/code/v1", r -> {
            for (State.User u : st.users.values()) {
                if (u.shareCode.equals(r.str("code", ""))) {
                    Map<String, Object> m = u.json();
                    return m;
                }
            }
            throw new Server.Fail(1001, "no such user");
        });
        s.route("user/update/background/v1", r -> {
            Server.needUser(r);
            return new LinkedHashMap<>();
        });
        s.route("user/invite/event/sum/v1", r -> {
            State.User me = Server.needUser(r);
            int n = 0;
            for (State.User u : st.users.values()) if (me.shareCode.equals(u.referCode)) n++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("peopleNumber", String.valueOf(n));
            m.put("dayNumber", "0");
            return m;
        });
        s.route("trans/wallet/bank/cards/v1", r -> {
            Server.needUser(r);
            return new ArrayList<>();
        });
        s.route("system/country/list", r -> {
            List<Object> out = new ArrayList<>();
            String[][] cs = {{"1", "US", "United States"}, {"2", "GB", "United Kingdom"}, {"3", "DE", "Germany"}};
            for (String[] c : cs) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Integer.parseInt(c[0]));
                m.put("code", c[1]);
                m.put("name", c[2]);
                out.add(m);
            }
            return out;
        });
        s.route("user/cancellation/v1", r -> {
            State.User u = Server.needUser(r);
            st.tokens.remove(u.token);
            st.users.remove(u.userId);
            return new LinkedHashMap<>();
        });
        s.route("user/loginOut/v1", r -> {
            State.User u = Server.needUser(r);
            st.tokens.remove(u.token);
            u.token = null;
            return new LinkedHashMap<>();
        });
    }
}
