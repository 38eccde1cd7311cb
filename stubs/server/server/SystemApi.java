package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** system/*, category and config paths: lines, data dictionary, banners, tabs, settings. */
final class SystemApi {
    static void register(Server s) {
        State st = s.state;
        // Lines point back at the stand-in itself
        s.route("system/cdnline/getCdnLineByMerAcct", r -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (String name : new String[]{"Line 1", "Line 2"}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cdnName", name);
                m.put("cdnLine", st.url);
                m.put("time", 0);
                lines.add(m);
            }
            return lines;
        });
        // Endpoint list of the failover: one line, encoded for Test3.next2
        s.route("domain/endpoints.config", r -> Server.encode(st.url));
        s.route("system/datadictionary/getDatasByKeys", r -> {
            Map<String, String> out = new LinkedHashMap<>();
            JsonElement keys = r.body.get("dataKey");
            if (keys != null && keys.isJsonArray()) {
                for (JsonElement k : keys.getAsJsonArray()) {
                    String v = st.dictionary.get(k.getAsString());
                    if (v != null) out.put(k.getAsString(), v);
                }
            } else {
                out.putAll(st.dictionary);
            }
            return out;
        });
        s.route("system/bannersetting/getBannerByMerAcct", r -> {
            String pos = r.str("bannerLocation", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : st.banners) if (pos.equals(b.get("bannerLocation"))) out.add(b);
            return out;
        });
        s.route("system/bannersetting/clickBanner", r -> new LinkedHashMap<>());
        s.route("system/product/click", r -> new LinkedHashMap<>());
        s.route("media/category/listAllCategory", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.categories) if (Integer.valueOf(1).equals(c.get("categoryLevel"))) out.add(c);
            return out;
        });
        s.route("media/category/listAllByParentId", r -> {
            String parent = r.str("parentId", "");
            int level = r.num("categoryLevel", 2);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.categories) {
                if (parent.equals(c.get("parentId")) && Integer.valueOf(level).equals(c.get("categoryLevel"))) out.add(c);
            }
            return out;
        });
        // The app offers an update when the version differs from its own (1.0.0 by default, so
        // none); tests set State.appVersion/forceUpdate for a newer one
        Server.Handler version = r -> {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("appCode", "0");
            v.put("appName", "sellazo.fa88976u3n.aggg");
            v.put("downloadUrl", st.url + "files/app.apk");
            v.put("version", st.appVersion);
            v.put("forceUpdate", st.forceUpdate);
            v.put("appStatus", 1);
            v.put("versionNotes", "");
            return v;
        };
        s.route("system/appversion/userGetLastAppVersion", version);
        s.route("domain/app.version", version);
        s.route("system/paytype/getPayTypeByMerAcct", r -> {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("merchantAcct", "sf01");
            vo.put("payName", "Card");
            vo.put("payStatus", 1);
            vo.put("payType", "card");
            vo.put("sortNo", 1);
            vo.put("imgUrl", "");
            // One group of channels per price the merchant sells at (coins 10, VIP 30 and 300)
            List<Object> groups = new java.util.ArrayList<>();
            for (double money : new double[]{10.0, 30.0, 300.0}) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("money", money);
                m.put("payTypeVoList", List.of(vo));
                groups.add(m);
            }
            return groups;
        });
        s.route("system/vipsetting/getVipSettByMerchant", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coinsFree", 0);
            m.put("discountDescription", "");
            m.put("discountEndTime", "");
            m.put("discountPrice", "30");
            m.put("discountStartTime", "");
            m.put("efficientTime", "");
            m.put("givingCoins", "0");
            m.put("invalidTime", "");
            m.put("merchantAcct", "sf01");
            m.put("originalPrice", "30");
            m.put("sortNo", 1);
            m.put("vipCode", "VIP30");
            m.put("vipDays", 30);
            m.put("vipStatus", 1);
            m.put("vipTitle", "Monthly VIP");
            // A second level: the app's banner loops (its first page is item 1) once there are two
            Map<String, Object> y = new LinkedHashMap<>(m);
            y.put("discountPrice", "300");
            y.put("originalPrice", "300");
            y.put("sortNo", 2);
            y.put("vipCode", "VIP365");
            y.put("vipDays", 365);
            y.put("vipTitle", "Yearly VIP");
            return List.of(m, y);
        });
        s.route("system/goldsetting/getGoldSetByMerchant", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giveDayNum", 0);
            m.put("goldNum", 100);
            m.put("goldCode", "GOLD100");
            m.put("orderNo", "");
            m.put("payDescribe", "100 coins");
            m.put("goldPrice", "10");
            m.put("status", true);
            m.put("vipLevelNum", 0);
            m.put("check", false);
            return List.of(m);
        });
    }
}
