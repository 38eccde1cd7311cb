/*
 * Answers media, comment, label and coin-purchase routes from the in-memory State held by the
 * Server, registering each path as a lambda. item builds each media entry the routes return. It
 * sets preview from the pay type, ownership, purchases, VIP flag or level, or from
 * StreamApi.paUnlocked when an actor is set. Many of its fields, and those of article() and
 * labels(), are fixed values rather than stored data. List routes filter st.media through items
 * with a predicate and pass the result to Server.page. Purchase, like and view routes change the
 * User's coins, bought, favors and viewed sets and the Media counters directly. Comments are
 * stored flat in st.comments and grouped into root comments with children only when listed.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Paths of VideoApi, SquareApi and the media part of CommentApi. */
final class MediaApi {

    static Map<String, Object> item(State st, State.Media m, State.User me) {
        boolean owner = me != null && me.userId.equals(m.ownerId);
        boolean unlocked = m.payType == 1 || owner || (me != null && me.bought.contains(m.mediaId))
                || (m.payType == 4 && me != null && me.vipFlag == 1)
                || (m.payType == 3 && me != null && me.expLevel >= m.userLevel)
                || (m.payType == 2 && m.goldPayUnit == 0);
        if (m.actor != null) unlocked = owner || StreamApi.paUnlocked(m, me);
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("createTime", "2024-01-01 00:00:00");
        video.put("merchantAcct", "sf01");
        video.put("resourceId", m.mediaId);
        video.put("updateTime", "2024-01-01 00:00:00");
        video.put("videoDescription", m.title);
        video.put("videoDuration", 60);
        video.put("videoTitle", m.title);
        video.put("videoType", m.mediaType);
        video.put("weight", 0);
        video.put("videoUrl", st.url + "static/" + m.mediaId + ".mp4");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("mediaId", m.mediaId);
        o.put("mediaType", m.mediaType);
        o.put("categoryId", m.categoryId);
        o.put("payType", m.payType);
        o.put("goldPayUnit", m.goldPayUnit);
        o.put("userLevel", m.userLevel);
        o.put("viewCount", m.viewCount);
        o.put("favorCount", m.favorCount);
        o.put("commentCount", m.commentCount);
        o.put("hasFavor", me != null && me.favors.contains(m.mediaId));
        o.put("hasFollow", me != null && me.follows.contains(m.ownerId));
        o.put("preview", !unlocked);
        o.put("isSync", m.isSync);
        o.put("tagList", new ArrayList<>());
        o.put("video", video);
        o.put("anchor", m.anchor);
        o.put("actor", m.actor);
        o.put("hasCollect", me != null && me.favors.contains(m.mediaId));
        o.put("product", m.product);
        if (m.mediaType == 3) o.put("article", article(m));
        State.User owner0 = st.users.get(m.ownerId);
        o.put("userInfoPo", owner0 == null ? null : owner0.json());
        return o;
    }

    /** The post part of an item (ShortVideoItem.Article). */
    static Map<String, Object> article(State.Media m) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("articleTitle", m.title);
        a.put("articleDescription", m.content);
        a.put("content", m.content.isEmpty() ? m.title : m.content);
        a.put("articleType", m.articleType);
        a.put("auditStatus", 1);
        a.put("createTime", "2024-01-01 00:00:00");
        a.put("userId", m.ownerId);
        a.put("picUrl", m.picUrl);
        a.put("videoUrl", m.videoUrl);
        a.put("videoType", 1);
        a.put("articleVideoDuration", m.videoDuration);
        a.put("articleCoverImg", m.coverImg);
        return a;
    }

    static List<Object> items(State st, State.User me, java.util.function.Predicate<State.Media> p) {
        List<Object> out = new ArrayList<>();
        for (State.Media m : st.media.values()) if (p.test(m)) out.add(item(st, m, me));
        return out;
    }

    /** Whether a media's category is the one asked for or lies under it. */
    static boolean inCategory(State st, String cat, String id) {
        while (id != null && !id.isEmpty()) {
            if (id.equals(cat)) return true;
            String child = id;
            id = st.categories.stream().filter(c -> child.equals(c.get("categoryId"))).map(c -> (String) c.get("parentId")).findFirst().orElse(null);
        }
        return false;
    }

    static State.Media media(State st, String id) {
        State.Media m = st.media.get(id);
        if (m == null) throw new Server.Fail(1010, "no such media");
        return m;
    }

    static void register(Server s) {
        State st = s.state;
        s.route("media/listRandomMedia", r -> {
            int type = r.num("mediaType", 2);
            String cat = r.str("categoryId", "");
            return Server.page(items(st, r.user, m -> m.mediaType == type
                    && (cat.isEmpty() || cat.equals(m.categoryId))), r.num("pageNo", 1), r.num("pageSize", 10));
        });
        s.route("media/searchMedia", r -> {
            String key = r.str("searchKeyword", "").toLowerCase();
            int type = r.num("mediaType", 1);
            return Server.page(items(st, r.user, m -> m.mediaType == type && m.title.toLowerCase().contains(key)),
                    r.num("pageNo", 1), r.num("pageSize", 10));
        });
        s.route("media/listHotMedia", r -> Server.page(items(st, r.user, m -> m.mediaType == 1), r.num("pageNo", 1), r.num("pageSize", 10)));
        s.route("media/listNewMedia", r -> Server.page(items(st, r.user, m -> m.mediaType == 1), r.num("pageNo", 1), r.num("pageSize", 10)));
        s.route("media/listHistoryMedia", r -> {
            State.User u = Server.needUser(r);
            int kind = r.param().has("type") ? r.param().get("type").getAsInt() : 0;
            return Server.page(items(st, u, m -> kind == 0 ? u.bought.contains(m.mediaId) : u.viewed.contains(m.mediaId)),
                    r.num("pageNo", 1), r.num("pageSize", 10));
        });
        s.route("media/getMediaDetail", r -> item(st, media(st, r.str("mediaId", "")), r.user));
        s.route("media/getMediaById", r -> item(st, media(st, r.str("mediaId", "")), r.user));
        s.route("media/play", r -> {
            State.Media m = media(st, r.str("mediaId", ""));
            m.viewCount++;
            if (r.user != null && !r.user.viewed.contains(m.mediaId)) r.user.viewed.add(m.mediaId);
            return new LinkedHashMap<>();
        });
        // Buy with coins: 5100 when the balance is short
        s.route("media/buy", r -> {
            State.User u = Server.needUser(r);
            State.Media m = media(st, r.str("mediaId", ""));
            if (m.payType != 2) throw new Server.Fail(1011, "not sold for coins");
            if (u.bought.contains(m.mediaId)) return new LinkedHashMap<>();
            if (u.coins < m.goldPayUnit) throw new Server.Fail(Server.NOT_ENOUGH_COINS, "not enough coins");
            u.coins -= m.goldPayUnit;
            u.bought.add(m.mediaId);
            return new LinkedHashMap<>();
        });
        // Like toggles
        s.route("media/favor/add", r -> {
            State.User u = Server.needUser(r);
            State.Media m = media(st, r.str("mediaId", ""));
            if (u.favors.remove(m.mediaId)) m.favorCount--;
            else {
                u.favors.add(m.mediaId);
                m.favorCount++;
            }
            return new LinkedHashMap<>();
        });
        s.route("media/listCommentByMediaId", r -> {
            String id = r.str("mediaId", "");
            List<Object> roots = new ArrayList<>();
            for (State.Comment c : st.comments) {
                if (!c.mediaId.equals(id) || !c.parentId.isEmpty()) continue;
                Map<String, Object> o = comment(st, c);
                List<Object> child = new ArrayList<>();
                for (State.Comment k : st.comments) if (c.commentId.equals(k.rootCommentId) && !k.parentId.isEmpty()) child.add(comment(st, k));
                o.put("child", child);
                o.put("num", child.size() + 1);
                roots.add(o);
            }
            return Server.page(roots, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        s.route("media/comment/add", r -> {
            State.User u = Server.needUser(r);
            State.Media m = media(st, r.str("mediaId", ""));
            String content = r.str("content", "").trim();
            if (content.isEmpty()) throw new Server.Fail(1012, "empty comment");
            State.Comment c = new State.Comment();
            c.commentId = st.nextId();
            c.mediaId = m.mediaId;
            c.content = content;
            c.userId = u.userId;
            c.parentId = r.str("parentId", "");
            c.rootCommentId = r.str("rootCommentId", "");
            if (!c.parentId.isEmpty() && c.rootCommentId.isEmpty()) c.rootCommentId = c.parentId;
            c.commentType = r.num("commentType", 1);
            c.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            st.comments.add(c);
            m.commentCount++;
            return new LinkedHashMap<>();
        });
        // postDynamicList: mediaType 0 = all; searchType selects the user's lists
        s.route("media/listMediaByPage", r -> {
            State.User u = r.user;
            String searchType = r.str("searchType", "");
            String cat = r.str("categoryId", "");
            String userId = r.str("userId", "");
            int type = r.num("mediaType", 0);
            // payType (when given) picks one kind: 1 free, 2 coins, 3 level, 4 VIP; the rankings order by views or likes
            int pay = r.num("payType", 0);
            String order = r.str("orderType", "");
            List<Object> list = items(st, u, m -> {
                if (type != 0 && m.mediaType != type) return false;
                if (pay != 0 && m.payType != pay) return false;
                switch (searchType) {
                    case "USER_FAVOR_RECORD":
                    case "USER_COLLECT_RECORD":
                        return u != null && u.favors.contains(m.mediaId);
                    case "USER_VIEW_RECORD":
                        return u != null && u.viewed.contains(m.mediaId);
                    case "USER_BUY_RECORD":
                        return u != null && u.bought.contains(m.mediaId);
                    case "USER_PUBLISH_LIST":
                        return m.ownerId.equals(userId);
                    default:
                        return (cat.isEmpty() || inCategory(st, cat, m.categoryId)) && StreamApi.matches(m, r);
                }
            });
            String key = order.equals("SORT_VIEW") ? "viewCount" : order.equals("SORT_FAVOR") ? "favorCount" : null;
            if (key != null) list.sort((x, y) -> (Integer) ((Map<?, ?>) y).get(key) - (Integer) ((Map<?, ?>) x).get(key));
            return Server.page(list, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        s.route("media/contribution/add", r -> {
            State.User u = Server.needUser(r);
            String content = r.str("articleContent", "");
            String title = r.str("title", "").isEmpty() ? content : r.str("title", "");
            if (title.isEmpty()) throw new Server.Fail(1013, "empty post");
            State.Media m = st.addMedia(title, 3, "311", 1, 0, 0, u.userId);
            m.content = content;
            m.articleType = r.num("articleType", 2);
            m.picUrl = r.str("articlePictureUrl", "");
            m.videoUrl = r.str("videoUrl", "");
            m.coverImg = r.str("mediaCoverImg", "");
            m.videoDuration = r.num("videoDuration", 0);
            return m.mediaId;
        });
        s.route("media/delContribution", r -> {
            State.User u = Server.needUser(r);
            State.Media m = media(st, r.str("mediaId", ""));
            if (!m.ownerId.equals(u.userId)) throw new Server.Fail(1014, "not your post");
            st.media.remove(m.mediaId);
            return new LinkedHashMap<>();
        });
        s.route("media/label/listVideoLabel", r -> labels());
        s.route("media/label/listDynamicLabel", r -> labels());
        s.route("media/label/listSquareLabel", r -> labels());
        // One section per child category of the given parent, with its media
        s.route("media/category/recommendList", r -> {
            String parent = r.str("categoryId", "");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.categories) {
                if (!parent.equals(c.get("parentId"))) continue;
                String id = (String) c.get("categoryId");
                Map<String, Object> sec = new LinkedHashMap<>();
                sec.put("categoryName", c.get("secondCategoryName"));
                sec.put("categoryId", id);
                sec.put("mediaType", 1);
                sec.put("style", c.get("layout"));
                sec.put("categoryLevel", c.get("categoryLevel"));
                sec.put("mediaList", items(st, r.user, m -> id.equals(m.categoryId)));
                out.add(sec);
            }
            return out;
        });
        s.route("media/play/record", r -> {
            State.Media m = media(st, r.str("mediaId", ""));
            if (r.user != null && !r.user.viewed.contains(m.mediaId)) r.user.viewed.add(m.mediaId);
            return new LinkedHashMap<>();
        });
        s.route("media/setPlayOf", r -> {
            State.User u = Server.needUser(r);
            State.Media m = media(st, r.str("mediaId", ""));
            if (!m.ownerId.equals(u.userId)) throw new Server.Fail(1014, "not your post");
            m.payType = r.num("degree", m.payType);
            return new LinkedHashMap<>();
        });
        s.route("media/collect", r -> {
            Server.needUser(r).favors.add(r.str("mediaId", r.str("targetId", "")));
            return new LinkedHashMap<>();
        });
        s.route("media/cancelCollect", r -> {
            Server.needUser(r).favors.remove(r.str("mediaId", r.str("targetId", "")));
            return new LinkedHashMap<>();
        });
        s.route("media/label/popular", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dataList", labels());
            m.put("first", true);
            m.put("hasNext", false);
            m.put("last", true);
            m.put("totalElements", 3);
            return m;
        });
        s.route("cluser/c/user/label/update", r -> {
            State.User u = Server.needUser(r);
            u.labels.clear();
            if (r.body.has("userLabels")) for (com.google.gson.JsonElement e : r.body.getAsJsonArray("userLabels")) u.labels.add(e.getAsString());
            return new LinkedHashMap<>();
        });
        // Stream tip/purchase: amount (or the item's price) in coins, 5100 when short
        s.route("media/stream/buy", r -> {
            State.User u = Server.needUser(r);
            int amount = r.num("amount", 0);
            State.Media m = st.media.get(r.str("mediaId", ""));
            if (amount <= 0 && m != null) amount = m.goldPayUnit;
            if (amount > u.coins) throw new Server.Fail(Server.NOT_ENOUGH_COINS, "not enough coins");
            u.coins -= amount;
            if (m != null) u.bought.add(m.mediaId);
            return new LinkedHashMap<>();
        });
        s.route("media/fetch", r -> item(st, media(st, r.str("mediaId", "")), r.user));
        s.route("data/video/like/v1", r -> {
            State.User u = Server.needUser(r);
            return Server.page(items(st, u, m -> u.favors.contains(m.mediaId)), r.num("pageNo", 1), r.num("pageSize", 10));
        });
        s.route("data/user/report/room/v1", r -> {
            Server.needUser(r);
            if (r.str("reason", "").trim().isEmpty()) throw new Server.Fail(1016, "reason required");
            Map<String, Object> report = new LinkedHashMap<>();
            for (String k : new String[]{"reportType", "reportContentId", "fieldNo", "reason", "reportContent", "reportImageUrl"}) report.put(k, r.str(k, ""));
            report.put("userId", r.user.userId);
            st.reports.add(report);
            return new LinkedHashMap<>();
        });
        s.route("media/category/specialArea", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.categories) if ("4".equals(c.get("parentId"))) out.add(c);
            return out;
        });
        s.route("media/screen/listAll", r -> {
            List<Object> out = new ArrayList<>();
            for (Object l : labels()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("labelName", ((Map<?, ?>) l).get("labelName"));
                m.put("labelUrl", null);
                out.add(m);
            }
            return out;
        });
        s.route("content/video/comment/num/v1", r -> commentNum(st, r.str("videoId", "")));
        s.route("social/dynamic/comment/num/v1", r -> commentNum(st, r.str("dynamicId", "")));
        s.route("media/dynamic/comment/page", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Comment c : st.comments) if (c.parentId.isEmpty()) list.add(comment(st, c));
            Map<String, Object> page = Server.page(list, r.num("pageNo", 1), r.num("pageSize", 10));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hasNext", list.size() > ((List<?>) page.get("dataList")).size());
            m.put("totalElements", String.valueOf(list.size()));
            m.put("dataList", page.get("dataList"));
            return m;
        });
        s.route("media/dynamic/listUser", r -> {
            List<Object> out = new ArrayList<>();
            for (State.User u : st.users.values()) if (!u.equals(r.user)) out.add(u.json());
            return out;
        });
    }

    static List<Object> labels() {
        List<Object> out = new ArrayList<>();
        String[] names = {"Nature", "City", "Music"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("id", i + 1);
            l.put("tagId", String.valueOf(i + 1));
            l.put("tagName", names[i]);
            l.put("labelName", names[i]);
            l.put("hot", 0);
            l.put("top", 2);
            l.put("origin", 0);
            l.put("status", 1);
            l.put("traditionalLabelName", names[i]);
            l.put("type", 1);
            out.add(l);
        }
        return out;
    }

    static Map<String, Object> commentNum(State st, String id) {
        int n = 0;
        for (State.Comment c : st.comments) if (id.isEmpty() || c.mediaId.equals(id)) n++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentNum", n);
        m.put("dynamicId", id);
        return m;
    }

    static Map<String, Object> comment(State st, State.Comment c) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("mediaId", c.mediaId);
        o.put("commentId", c.commentId);
        o.put("content", c.content);
        o.put("userAcct", c.userId);
        o.put("createTime", c.createTime);
        o.put("parentId", c.parentId);
        o.put("rootCommentId", c.rootCommentId);
        o.put("child", new ArrayList<>());
        o.put("userInfoPo", st.users.get(c.userId).json());
        o.put("num", 1);
        return o;
    }
}
