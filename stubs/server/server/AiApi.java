package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AI paths (activity/*Ai*, activity/face/*): one free try per user and kind, then coins (5100 when
 * short); records are generated at once; a repeated face-swap download costs aivideo_download_price.
 */
final class AiApi {
    static final int PIC_PRICE = 10;

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static void register(Server s) {
        State st = s.state;
        Map<String, Integer> freeUsed = st.aiFreeUsed;
        List<Map<String, Object>> pics = st.aiPics;
        List<Map<String, Object>> faces = st.aiFaces;

        s.route("activity/getUserAiFreeTimes", r -> {
            State.User u = Server.needUser(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("freeTimes", freeUsed.containsKey(u.userId + ":pic") ? 0 : 1);
            m.put("coin", PIC_PRICE);
            m.put("photo", 1);
            return m;
        });
        s.route("activity/submitAiPicture", r -> {
            State.User u = Server.needUser(r);
            String img = r.str("uploadImg", "");
            if (img.isEmpty()) throw new Server.Fail(1060, "no picture");
            int cost = 0;
            if (freeUsed.containsKey(u.userId + ":pic")) {
                if (u.coins < PIC_PRICE) throw new Server.Fail(Server.NOT_ENOUGH_COINS, "not enough coins");
                u.coins -= PIC_PRICE;
                cost = PIC_PRICE;
            }
            freeUsed.put(u.userId + ":pic", 1);
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("recordCode", "A" + st.nextId());
            rec.put("merchantAcct", "sf01");
            rec.put("pythonImg", img);
            rec.put("userCode", u.userId);
            rec.put("generateTime", now());
            rec.put("uploadTime", now());
            rec.put("payType", cost == 0 ? 1 : 2);
            rec.put("costGoin", cost);
            rec.put("aiStatus", 2);
            rec.put("uploadImg", img);
            rec.put("generateImg", img);
            pics.add(0, rec);
            return new LinkedHashMap<>();
        });
        s.route("activity/getAiRecordPageList", r -> {
            State.User u = Server.needUser(r);
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> rec : pics) if (u.userId.equals(rec.get("userCode"))) mine.add(rec);
            return Server.page(mine, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        s.route("activity/dealWithFail", r -> {
            Server.needUser(r);
            return new LinkedHashMap<>();
        });
        s.route("activity/face/getFaceConfPageList", r -> {
            int type = r.num("aiType", 1);
            List<Object> out = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("merchantAcct", "sf01");
                c.put("confCode", "C" + type + i);
                c.put("aiStatus", 1);
                c.put("aiType", type);
                c.put("videoName", "Template " + i);
                c.put("aiVideoUrl", st.url + "static/template" + i + ".mp4");
                c.put("aiPreviewUrl", "");
                c.put("aiVideoPrice", PIC_PRICE * i);
                c.put("aiVideoTime", 10);
                c.put("templateName", "Template " + i);
                out.add(c);
            }
            return Server.page(out, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        s.route("activity/face/getAiPicFreeTimes", r -> {
            State.User u = Server.needUser(r);
            int type = r.num("aiType", 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("merchantAcct", "sf01");
            m.put("userCode", u.userId);
            m.put("aiType", type);
            m.put("freeTime", freeUsed.containsKey(u.userId + ":face" + type) ? 0 : 1);
            m.put("coin", PIC_PRICE);
            m.put("downloadVideCoin", Integer.parseInt(st.dictionary.getOrDefault("aivideo_download_price", "0")));
            int card = st.aiCardDays.getOrDefault(u.userId, 0);
            m.put("isCardFree", card > 0);
            m.put("cardFreeDays", card);
            return m;
        });
        s.route("activity/face/submitAiFacePicture", r -> {
            State.User u = Server.needUser(r);
            String conf = r.str("faceConfCode", "");
            int type = r.num("aiType", 1);
            if (conf.isEmpty()) throw new Server.Fail(1110, "choose a template");
            int cost = 0;
            if (freeUsed.containsKey(u.userId + ":face" + type)) {
                cost = PIC_PRICE * (conf.endsWith("2") ? 2 : 1);
                if (u.coins < cost) throw new Server.Fail(Server.NOT_ENOUGH_COINS, "not enough coins");
                // a free card spares the coins while the balance covers the price
                if (st.aiCardDays.getOrDefault(u.userId, 0) > 0) cost = 0;
                u.coins -= cost;
            }
            freeUsed.put(u.userId + ":face" + type, 1);
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("recordCode", "F" + st.nextId());
            rec.put("merchantAcct", "sf01");
            rec.put("userCode", u.userId);
            rec.put("userId", u.userId);
            rec.put("userContentImg", r.str("userContentImg", ""));
            rec.put("userFaceImg", r.str("userFaceImg", ""));
            rec.put("faceConfCode", conf);
            rec.put("generateContent", st.url + "files/" + conf + ".mp4");
            rec.put("videoName", r.str("videoName", ""));
            rec.put("createTime", now());
            rec.put("payType", cost == 0 ? 1 : 2);
            rec.put("costGoin", cost);
            rec.put("aiStatus", 2);
            rec.put("aiType", type);
            rec.put("downloadNum", 0);
            rec.put("isDelete", 0);
            faces.add(0, rec);
            return new LinkedHashMap<>();
        });
        s.route("activity/face/getAiFaceResult", r -> {
            State.User u = Server.needUser(r);
            int type = r.num("aiType", 0);
            int status = r.num("aiStatus", -1);
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> rec : faces) {
                if (status >= 0 && !rec.get("aiStatus").equals(status)) continue;
                if (u.userId.equals(rec.get("userId")) && (type == 0 || rec.get("aiType").equals(type))) mine.add(rec);
            }
            return Server.page(mine, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        s.route("activity/face/userDownloadAiface", r -> {
            State.User u = Server.needUser(r);
            Map<String, Object> rec = face(faces, u, r.str("recordCode", ""));
            int n = (Integer) rec.get("downloadNum");
            if (n > 0) {
                int price = Integer.parseInt(st.dictionary.getOrDefault("aivideo_download_price", "0"));
                if (u.coins < price) throw new Server.Fail(Server.NOT_ENOUGH_COINS, "not enough coins");
                u.coins -= price;
            }
            rec.put("downloadNum", n + 1);
            return new LinkedHashMap<>();
        });
        s.route("activity/face/userDeleteAiface", r -> {
            State.User u = Server.needUser(r);
            faces.remove(face(faces, u, r.str("recordCode", "")));
            return new LinkedHashMap<>();
        });
    }

    static Map<String, Object> face(List<Map<String, Object>> faces, State.User u, String code) {
        for (Map<String, Object> rec : faces) if (code.equals(rec.get("recordCode")) && u.userId.equals(rec.get("userId"))) return rec;
        throw new Server.Fail(1061, "no such record");
    }
}
