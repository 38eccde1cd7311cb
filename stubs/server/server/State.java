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
        /** Income (balance), from promotion: what a withdrawal takes from. */
        public int income;
        public final Set<String> follows = new LinkedHashSet<>();
        public final Set<String> favors = new LinkedHashSet<>();
        public final Set<String> bought = new LinkedHashSet<>();
        /** Task centre: the task codes done (sponsor visited) and those whose reward was paid. */
        public final Set<String> tasksDone = new LinkedHashSet<>(), tasksRewarded = new LinkedHashSet<>();
        public final List<String> viewed = new ArrayList<>();
        /** Interest tags (cluser/c/user/label/update), blocked users and visitors' ids (module_mine). */
        public final List<String> labels = new ArrayList<>();
        public final Set<String> blacks = new LinkedHashSet<>();
        public final List<String> visitors = new ArrayList<>();
        /** The device id a guest logged in with. */
        public String mac = "";

        /** The fields of the app's IUserInfo. */
        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", userId);
            // a guest's account is its device id until an account name is bound
            m.put("userAcct", account.equals(mac) ? "" : account);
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
            m.put("balance", String.valueOf(income));
            m.put("followed", follows.size());
            m.put("followers", 0);
            m.put("followFlag", false);
            m.put("visitors", visitors.size());
            return m;
        }
    }

    public static final class Media {
        public String mediaId, categoryId, title, ownerId = "";
        public int mediaType; // 1 long video, 2 short video, 3 post
        public int payType = 1; // 1 free, 2 coins, 3 level, 4 VIP
        public int goldPayUnit, userLevel, viewCount, favorCount, commentCount, isSync = 1;
        public String label = "";
        /** A live room's anchor (type 7) or a Pa listing's actor (type 4), as the app reads them. */
        public Map<String, Object> anchor, actor;
        /** A post's article: its text, pictures (a JSON list), video and cover; type 1 video, 2 pictures. */
        public String content = "", picUrl = "", videoUrl = "", coverImg = "";
        public int articleType = 2, videoDuration;
        /** An app of the directory (type 6): its product (name, links, detail), as the app reads it. */
        public Map<String, Object> product;
    }

    public static final class Comment {
        public String commentId, mediaId, content, userId, parentId = "", rootCommentId = "", createTime;
        public int commentType;
    }

    /** An event (activity/active/*): who liked and joined it, and the show orders posted to it. */
    public static final class Active {
        public int id, vipLevel, activityStatus = 1;
        public String title, video;
        public final Set<String> likes = new LinkedHashSet<>();
        public final Set<String> joins = new LinkedHashSet<>();
        public final List<Map<String, Object>> shows = new ArrayList<>();
    }

    public final List<Active> actives = new ArrayList<>();
    /** Reports of users and content (data/user/report/room/v1), oldest first. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, Media> media = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Map<String, Object>> categories = new ArrayList<>();
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final Map<String, String> dictionary = new LinkedHashMap<>();
    /** Chat messages (the data of WebSocketResponse), oldest first. */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** Orders of the billing service (cluser/c/pay), oldest first: nothing here pays them (status 0). */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** Wallet transactions (TransDetail), newest first: userId, balanceType 0 coins / 1 income, amount, category. */
    public final List<Map<String, Object>> transactions = new ArrayList<>();
    /** Feedback tickets: userId -> tickets (newest first), userId/parentId -> its entries (text, userImages). */
    public final Map<String, List<Object>> tickets = new HashMap<>();
    /** Lottery: the opened prizes, newest first, the draw counter and whether the event is over (20015). */
    public final List<Map<String, Object>> prizeRecords = new ArrayList<>();
    public int lotteryDraws;
    public boolean lotteryOver;
    /** AI: the submitted pictures and face swaps (newest first), and the free tries used ("userId:pic", "userId:faceN"). */
    public final List<Map<String, Object>> aiPics = new ArrayList<>(), aiFaces = new ArrayList<>();
    public final Map<String, Integer> aiFreeUsed = new HashMap<>();
    /** AI: days left on a user's free card (face swaps free while the balance covers the price). */
    public final Map<String, Integer> aiCardDays = new HashMap<>();
    /** Notices of the message centre: id, userId (empty for everyone), title, contentText, createTime. */
    public final List<Map<String, Object>> notices = new ArrayList<>();
    public String url;
    /** What the version calls answer: the app's own version name means no update */
    public String appVersion = "1.0.0";
    public int forceUpdate = 0;
    /** Files served as they are (GET path -> bytes): the update package, and media a test puts there. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private int seq = 100;

    String nextId() {
        return String.valueOf(++seq);
    }

    /** The served update package: an archive with its manifest entry, as an .apk is. */
    static byte[] apk() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"sellazo.fa88976u3n.aggg\"/>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Records a movement of a user's coins (balanceType 0) or income (1): amount > 0 in, < 0 out. */
    public void transact(User u, int balanceType, int amount, String categoryName) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("balanceType", balanceType);
        t.put("recordNo", "R" + nextId());
        t.put("transactionType", amount > 0 ? 1 : 2);
        t.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        t.put("transactionAmount", String.valueOf(Math.abs(amount)));
        t.put("userId", u.userId);
        t.put("categoryName", categoryName);
        t.put("category", 0);
        transactions.add(0, t);
    }

    User byToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    /** Device login: one user per mac; a fresh token each time. */
    User loginByMac(String mac) {
        User u = null;
        for (User x : users.values()) if (mac.equals(x.mac) || mac.equals(x.account) || mac.equals("mac:" + x.userId)) u = x;
        if (u == null) {
            u = addUser("Guest " + (users.size() + 1));
            u.account = mac;
            u.mac = mac;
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

    /** Makes a type-6 media an app of the directory: its product links to its download. */
    void app(Media m) {
        m.product = new LinkedHashMap<>();
        m.product.put("merchantAcct", "sf01");
        m.product.put("productId", "P" + m.mediaId);
        m.product.put("subscriptId", "");
        m.product.put("productName", m.title);
        m.product.put("productUrl", url + "files/" + m.mediaId + ".apk");
        m.product.put("productAndroidUrl", url + "files/" + m.mediaId + ".apk");
        m.product.put("productJumpType", 1);
        m.product.put("productDetail", "About " + m.title);
        m.product.put("productIcon", url + "static/banner.png");
        m.product.put("isShowClick", 1);
        files.put("files/" + m.mediaId + ".apk", apk());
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
        c.put("thirdCategoryId", level == 3 ? id : "");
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
        category("8", "0", 1, "Square", "/square");
        // Pages of the Live tab: expand "streaming" is the stream list, any other a Pa list
        category("51", "5", 2, "Streams", "streaming");
        category("52", "5", 2, "Pa", "");
        category("11", "1", 2, "Recommended", "");
        category("12", "1", 2, "Nature", "");
        category("21", "2", 2, "Movies", "");
        category("22", "2", 2, "Series", "");
        category("31", "3", 2, "Daily", "");
        category("32", "3", 2, "Topics", "");
        category("41", "4", 2, "Special", "");
        // Level 3 under the short-video labels: a label's feed plays random videos of its first child
        category("111", "11", 3, "Picks", "");
        category("121", "12", 3, "Outdoors", "");
        category("211", "21", 3, "Classics", "");
        category("221", "22", 3, "Dramas", "");
        category("222", "22", 3, "Documentaries", "");
        // Post labels: a label's feed is its first child; a label of several children shows them as topics
        category("311", "31", 3, "Walks", "");
        category("321", "32", 3, "City", "");
        category("322", "32", 3, "Food", "");
        for (Map<String, Object> c : categories) if (((String) c.get("categoryId")).startsWith("32")) c.put("layout", 9);
        addMedia("Free short", 2, "111", 1, 0, 0, author.userId);
        addMedia("Coin short", 2, "111", 2, 5, 0, author.userId);
        addMedia("VIP short", 2, "121", 4, 0, 0, author.userId);
        addMedia("Free movie", 1, "211", 1, 0, 0, author.userId);
        addMedia("Coin movie", 1, "211", 2, 10, 0, author.userId);
        addMedia("Level movie", 1, "211", 3, 0, 5, author.userId);
        addMedia("Drama film", 1, "221", 1, 0, 0, author.userId);
        addMedia("Nature film", 1, "222", 1, 0, 0, author.userId);
        addMedia("A walk in the park", 3, "311", 1, 0, 0, author.userId);
        addMedia("Paid photo set", 3, "311", 2, 3, 0, author.userId);
        addMedia("City lights", 3, "321", 1, 0, 0, author.userId);
        addMedia("Street food", 3, "322", 1, 0, 0, author.userId);
        for (Media m : media.values()) if (m.mediaType == 3) m.picUrl = "[\"/static/" + m.mediaId + ".png\"]";
        // Events: an open one, and a VIP one that shows the first short video
        String[] eventTitles = {"Photo walk", "VIP meetup"};
        for (int i = 0; i < eventTitles.length; i++) {
            Active a = new Active();
            a.id = i + 1;
            a.title = eventTitles[i];
            a.vipLevel = i;
            if (i == 1) for (Media v : media.values()) if (a.video == null && v.mediaType == 2) a.video = v.mediaId;
            actives.add(a);
        }
        StreamApi.seed(this, author);
        // The app directory (navigation parent "4"): a type page of level 3 with an app for each unlock rule
        category("411", "41", 3, "Tools", "");
        categories.get(categories.size() - 1).put("thirdCategoryId", "411");
        categories.get(categories.size() - 1).put("layout", 10);
        app(addMedia("Free app", 6, "411", 1, 0, 0, author.userId));
        app(addMedia("Coin app", 6, "411", 2, 6, 0, author.userId));
        app(addMedia("Level app", 6, "411", 3, 0, 3, author.userId));
        app(addMedia("VIP app", 6, "411", 4, 0, 0, author.userId));
        // A category's childCount is the number of categories under it
        for (Map<String, Object> c : categories) {
            c.put("childCount", (int) categories.stream().filter(k -> c.get("categoryId").equals(k.get("parentId"))).count());
        }
        addMedia("Level short", 2, "121", 3, 0, 5, author.userId);
        for (String pos : new String[]{"announcement", "index_page_promt", "shortVideo", "movie_list",
                "video_detail_page", "recommend_page", "notify", "search", "ground", "start_page",
                "loading_page", "home_suspend_ad", "video_bottom", "movie_ad", "appad", "ai_ad1", "example_view"}) {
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
        files.put("files/app.apk", apk());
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
        dictionary.put("stream_url", url + "stream/room.config");
        dictionary.put("stream_id", "1");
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
