/*
 * Serves a blind-box lottery from in-memory State: one fixed pool priced at PRICE coins and a
 * fixed three-prize list. Opens hand out prizes in strict rotation through the shared
 * st.lotteryDraws counter rather than at random. Each open takes the full cost first, then adds
 * coin prizes and sets the VIP flag. It also puts a record at the front of st.prizeRecords, which
 * the record-listing and leaderboard routes read newest first.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Blind-box lottery (activity/prizepool, activity/prizerecord, activity/poolinfobind): poolPrice coins per open. */
final class LotteryApi {
    static final String POOL = "POOL1";
    static final int PRICE = 10;
    /** code, name, prizeType as the app shows it (1 super prize, 3 gold, 4 VIP days), value */
    static final String[][] PRIZES = {{"P1", "Sticker", "1", "1"}, {"P2", "5 gold", "3", "5"}, {"P3", "1 day VIP", "4", "1"}};

    static void register(Server s) {
        State st = s.state;
        List<Map<String, Object>> records = st.prizeRecords;
        s.route("activity/prizepool/getPrizePoolByMerchant", r -> {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("poolCode", POOL);
            p.put("poolName", "Lucky box");
            p.put("poolPrice", String.valueOf(PRICE));
            p.put("check", false);
            p.put("poolPictureUrl", "");
            p.put("poolEffectUrl", "");
            List<Object> out = new ArrayList<>();
            out.add(p);
            return out;
        });
        s.route("activity/poolinfobind/getPrizeInfoByCode", r -> {
            if (!POOL.equals(r.str("poolCode", ""))) throw new Server.Fail(20015, "event over");
            List<Object> out = new ArrayList<>();
            for (String[] p : PRIZES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p[0]);
                m.put("prizeName", p[1]);
                m.put("prizeType", Integer.parseInt(p[2]));
                m.put("realCost", p[3]);
                m.put("typeValue", p[3]);
                m.put("prizePictureUrl", "");
                out.add(m);
            }
            return out;
        });
        // Opens cost PRICE coins each (5100 when short); prizes go round-robin; coin and VIP prizes are credited
        s.route("activity/prizerecord/opneBlindBox", r -> {
            State.User u = Server.needUser(r);
            if (st.lotteryOver || !POOL.equals(r.str("poolCode", ""))) throw new Server.Fail(20015, "event over");
            int times = r.num("openTimes", 1);
            if (times <= 0) throw new Server.Fail(1050, "invalid count");
            if ((long) times * PRICE > u.coins) throw new Server.Fail(Server.NOT_ENOUGH_COINS, "not enough coins");
            u.coins -= times * PRICE;
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < times; i++) {
                String[] p = PRIZES[st.lotteryDraws++ % PRIZES.length];
                if (p[2].equals("3")) u.coins += Integer.parseInt(p[3]);
                if (p[2].equals("4")) u.vipFlag = 1;
                Map<String, Object> rec = new LinkedHashMap<>();
                rec.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                rec.put("id", st.nextId());
                rec.put("userName", u.account);
                rec.put("nickname", u.nickName);
                rec.put("poolCode", POOL);
                rec.put("poolName", "Lucky box");
                rec.put("price", String.valueOf(PRICE));
                rec.put("prizeCode", p[0]);
                rec.put("prizeName", p[1]);
                rec.put("valueScore", Integer.parseInt(p[3]));
                rec.put("prizeType", Integer.parseInt(p[2]));
                rec.put("winTimes", 1);
                rec.put("typeValue", p[3]);
                rec.put("userCode", u.shareCode);
                rec.put("userId", u.userId);
                rec.put("superFlag", 0);
                rec.put("prizePicture", "");
                records.add(0, rec);
                out.add(rec);
            }
            return out;
        });
        s.route("activity/prizerecord/getAllPrizeRecord", r -> Server.page(records, r.num("pageNo", 1), r.num("pageSize", 10)));
        s.route("activity/prizerecord/userGetPrizeRecord", r -> {
            State.User u = Server.needUser(r);
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> rec : records) if (u.userId.equals(rec.get("userId"))) mine.add(rec);
            return Server.page(mine, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        // Leaderboard: the records of the given prize type, highest value first; type 5 = gold spent per user
        s.route("activity/prizerecord/getLeaderBoard", r -> {
            int type = r.num("prizeType", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            if (type == 5) {
                Map<Object, Map<String, Object>> spent = new LinkedHashMap<>();
                for (Map<String, Object> rec : records) {
                    Map<String, Object> m = spent.get(rec.get("userId"));
                    if (m == null) {
                        spent.put(rec.get("userId"), m = new LinkedHashMap<>(rec));
                        m.put("valueScore", 0);
                    }
                    m.put("valueScore", (Integer) m.get("valueScore") + PRICE);
                }
                out.addAll(spent.values());
            }
            else for (Map<String, Object> rec : records) if (type == 0 || rec.get("prizeType").equals(type)) out.add(rec);
            out.sort((a, b) -> (Integer) b.get("valueScore") - (Integer) a.get("valueScore"));
            return out;
        });
    }
}
