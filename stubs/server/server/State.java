package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** In-memory state of the stand-in, seeded with a few neutral items. */
public final class State {

    public static final class User {
        public String userId, nickName, headUrl = "", signature = "", phone = "", account = "", password = "";
        public String shareCode, referCode = "", token;
        public int coins, vipFlag, expLevel = 1, exp;
        public final Set<String> follows = new LinkedHashSet<>();
        public final Set<String> favors = new LinkedHashSet<>();
        public final Set<String> bought = new LinkedHashSet<>();
        public final List<String> viewed = new ArrayList<>();

        /** The fields of the app's IUserInfo. */
        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", userId);
            m.put("userAcct", account);
            m.put("nickName", nickName);
            m.put("headUrl", headUrl);
            m.put("signature", signature);
            m.put("background", "");
            m.put("phoneNumber", phone);
            m.put("shareCode", shareCode);
            m.put("referCode", referCode);
            m.put("expLevel", expLevel);
            m.put("vipFlag", vipFlag == 1);
            m.put("vipEnd", vipFlag == 1 ? "2030-01-01" : "");
            m.put("coinBalance", String.valueOf(coins));
            m.put("balance", "0");
            m.put("followed", follows.size());
            m.put("followers", 0);
            m.put("followFlag", false);
            return m;
        }
    }

    public static final class Media {
        public String mediaId, categoryId, title, ownerId = "";
        public int mediaType; // 1 long video, 2 short video, 3 post
        public int payType = 1; // 1 free, 2 coins, 3 level, 4 VIP
        public int goldPayUnit, userLevel, viewCount, favorCount, commentCount, isSync = 1;
        public String label = "";
    }

    public static final class Comment {
        public String commentId, mediaId, content, userId, parentId = "", rootCommentId = "", createTime;
        public int commentType;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, Media> media = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Map<String, Object>> categories = new ArrayList<>();
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final Map<String, String> dictionary = new LinkedHashMap<>();
    /** Chat messages (the data of WebSocketResponse), oldest first. */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    public String url;
    /** What the version calls answer: the app's own version name means no update */
    public String appVersion = "1.0.0";
    public int forceUpdate = 0;
    private int seq = 100;

    String nextId() {
        return String.valueOf(++seq);
    }

    User byToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    /** Device login: one user per mac; a fresh token each time. */
    User loginByMac(String mac) {
        User u = null;
        for (User x : users.values()) if (mac.equals(x.account) || mac.equals("mac:" + x.userId)) u = x;
        if (u == null) {
            u = addUser("Guest " + (users.size() + 1));
            u.account = mac;
        }
        return u;
    }

    void newToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
    }

    User addUser(String name) {
        User u = new User();
        u.userId = nextId();
        u.nickName = name;
        u.shareCode = "S" + u.userId;
        users.put(u.userId, u);
        return u;
    }

    Media addMedia(String title, int type, String categoryId, int payType, int gold, int level, String owner) {
        Media m = new Media();
        m.mediaId = nextId();
        m.title = title;
        m.mediaType = type;
        m.categoryId = categoryId;
        m.payType = payType;
        m.goldPayUnit = gold;
        m.userLevel = level;
        m.ownerId = owner;
        media.put(m.mediaId, m);
        return m;
    }

    void category(String id, String parentId, int level, String name, String expand) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("categoryId", id);
        c.put("parentId", parentId);
        c.put("categoryLevel", level);
        c.put("firstCategoryName", name);
        c.put("secondCategoryName", name);
        c.put("categoryCoverImg", "");
        c.put("childCount", 0);
        c.put("createTime", "2024-01-01 00:00:00");
        c.put("updateTime", "2024-01-01 00:00:00");
        c.put("firstCategoryId", parentId);
        c.put("secondCategoryId", id);
        c.put("layout", 1);
        c.put("mediaType", 1);
        c.put("merchantAcct", "sf01");
        c.put("position", categories.size());
        c.put("status", 1);
        c.put("thirdCategoryId", "");
        c.put("thirdCategoryName", "");
        c.put("expand", expand);
        c.put("weight", 0);
        c.put("checkPic", 0);
        c.put("pic", 0);
        c.put("clickOnIcon", "/static/tab_on.png");
        c.put("clickOutIcon", "/static/tab_off.png");
        categories.add(c);
    }

    void seed(String url) {
        this.url = url;
        User author = addUser("Author One");
        author.account = "author";
        // Main tabs (level 1, expand = the tab path MainActivity maps to its page) and the parent
        // ids GlobalState names: 1 short video, 2 long video, 3 posts, 4 special area
        category("1", "0", 1, "Short", "/home");
        category("2", "0", 1, "Videos", "/video");
        category("3", "0", 1, "Posts", "/active");
        category("5", "0", 1, "Live", "/streaming");
        category("6", "0", 1, "AI", "/ai");
        category("7", "0", 1, "Apps", "/navigation");
        // Pages of the Live tab: expand "streaming" is the stream list, any other a Pa list
        category("51", "5", 2, "Streams", "streaming");
        category("52", "5", 2, "Pa", "");
        category("11", "1", 2, "Recommended", "");
        category("12", "1", 2, "Nature", "");
        category("21", "2", 2, "Movies", "");
        category("31", "3", 2, "Daily", "");
        category("41", "4", 2, "Special", "");
        addMedia("Free short", 2, "11", 1, 0, 0, author.userId);
        addMedia("Coin short", 2, "11", 2, 5, 0, author.userId);
        addMedia("VIP short", 2, "12", 4, 0, 0, author.userId);
        addMedia("Free movie", 1, "21", 1, 0, 0, author.userId);
        addMedia("Coin movie", 1, "21", 2, 10, 0, author.userId);
        addMedia("Level movie", 1, "21", 3, 0, 5, author.userId);
        addMedia("A walk in the park", 3, "31", 1, 0, 0, author.userId);
        addMedia("Paid photo set", 3, "31", 2, 3, 0, author.userId);
        addMedia("Evening live", 7, "", 1, 0, 0, author.userId);
        addMedia("Coin live", 7, "", 2, 8, 0, author.userId);
        for (String pos : new String[]{"announcement", "index_page_promt", "shortVideo", "movie_list",
                "video_detail_page", "recommend_page", "notify", "search", "ground", "start_page",
                "loading_page", "home_suspend_ad", "video_bottom"}) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("bannerName", "Banner " + pos);
            b.put("remark", "");
            b.put("jumpUrl", "");
            b.put("jumpType", 0);
            b.put("bannerCode", "B-" + pos);
            b.put("type", 0);
            b.put("advertiseTime", 3);
            b.put("whetherSkip", 1);
            b.put("merchantAcct", "sf01");
            b.put("videoType", "");
            b.put("bannerImageUrl", url + "static/banner.png");
            b.put("bannerLocation", pos);
            banners.add(b);
        }
        dictionary.put("videolook", "10");
        dictionary.put("videolookd", "5");
        dictionary.put("inADNub", "10");
        dictionary.put("shortVideoLength", "10");
        dictionary.put("Groupchatlevel", "1");
        dictionary.put("lotteryswitch", "0");
        dictionary.put("coinvideofree", "0");
        dictionary.put("Publishlevel", "1");
        dictionary.put("Commentlevel", "0");
        dictionary.put("AdSwitchTime", "3");
        dictionary.put("BankMinirecharge", "10");
        dictionary.put("shareaddress", url + "share");
        dictionary.put("website", url);
        dictionary.put("telegram", "@standin");
        dictionary.put("email", "standin@localhost");
        dictionary.put("inADNubS", "5");
        dictionary.put("ai_size", "1");
        dictionary.put("aivideo_download_price", "0");
        dictionary.put("gift_vip", "0");
        dictionary.put("stream_url", "");
        dictionary.put("stream_id", "");
        dictionary.put("digitalyuan", "");
        dictionary.put("minimumAmount", "10");
        dictionary.put("bankwithdrawal", "1");
        dictionary.put("alipaywithdrawal", "1");
        dictionary.put("wechatwithdrawal", "1");
        dictionary.put("usdtwithdrawal", "1");
        dictionary.put("Alipaywithdrawmoney", "0");
        dictionary.put("wechatwithdrawmoney", "0");
        dictionary.put("usdtwithdrawmoney", "0");
        dictionary.put("VIPbankwithdrawmoney", "0");
    }
}
