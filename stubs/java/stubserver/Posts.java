/*
 * The project's server stand-in (replacement of the app's own web server): posts and comments with
 * their pictures, likers and complaints, one Posts per kind (the holiday show's posts, the fun topics'
 * comments, the child's guess answers), as TopicDetailsAdapter and SendContentMedia read and send them.
 * Also the upload route api/media/create, which hands the picture to the kind named by appendTo.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Posts {

    /** Rows per page, as the app's lists page (XCBaseAbsListFragment.PER_PAGE_NUM). */
    public static final int PER_PAGE = 10;

    public static class Post {
        public long id;
        public long topicId;
        public long classId;
        public Store.Account author;
        public String content;
        public String createTime;
        public final List<JSONObject> medias = new ArrayList<JSONObject>();
        public final List<Long> likers = new ArrayList<Long>();
        /** {account id, description} */
        public final List<String[]> complaints = new ArrayList<String[]>();
    }

    private static final Map<StubServer, Map<String, Posts>> KINDS = new WeakHashMap<StubServer, Map<String, Posts>>();
    private static long mediaIds;

    private final StubServer server;
    private final Map<Long, Post> posts = new LinkedHashMap<Long, Post>();
    private long nextId = 1;

    private Posts(StubServer server) {
        this.server = server;
    }

    /** The posts of one kind, by the name the upload route's appendTo gives it; the first call registers that route. */
    public static synchronized Posts of(final StubServer server, String appendTo) {
        Map<String, Posts> kinds = KINDS.get(server);
        if (kinds == null) {
            final Map<String, Posts> all = kinds = new HashMap<String, Posts>();
            KINDS.put(server, all);
            // a picture of a post or comment: relationId is its id, media the file; only its author adds pictures
            server.route("api/media/create", new StubServer.Route() {
                public String handle(StubServer.Request req) throws Exception {
                    Store.Account a = user(server, req);
                    Posts kind = all.get(req.param("appendTo"));
                    if (a == null) {
                        return loginFirst();
                    }
                    Post p = kind == null ? null : kind.get(AccountRoutes.parseLong(req.param("relationId")));
                    StubServer.Upload file = req.files.get("media");
                    if (p == null || p.author.id != a.id) {
                        return StubServer.reply(-1, "内容不存在").toString();
                    }
                    if (file == null) {
                        return StubServer.reply(-1, "请选择图片").toString();
                    }
                    return StubServer.reply(0, "上传成功").put("media", kind.addMedia(p, file)).toString();
                }
            });
        }
        Posts p = kinds.get(appendTo);
        if (p == null) {
            p = new Posts(server);
            kinds.put(appendTo, p);
        }
        return p;
    }

    /** The account of the request's token, or null. */
    public static Store.Account user(StubServer server, StubServer.Request req) {
        return server.accountByToken(req.param("token"));
    }

    /** The reply to a request without a valid token (ParentingFragment opens the login on this text). */
    public static String loginFirst() {
        return StubServer.reply(-1, "请先登陆").toString();
    }

    public String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public synchronized Post get(long id) {
        return posts.get(id);
    }

    public synchronized Post create(Store.Account author, long topicId, String content) {
        Post p = new Post();
        p.id = nextId++;
        p.topicId = topicId;
        p.classId = author.classId;
        p.author = author;
        p.content = content;
        p.createTime = time(server.now());
        posts.put(p.id, p);
        return p;
    }

    private synchronized JSONObject addMedia(Post p, StubServer.Upload file) throws Exception {
        String url = server.saveUpload(file);
        JSONObject m = new JSONObject().put("id", ++mediaIds).put("mime", file.contentType)
                .put("thumbUrl", url).put("url", url);
        p.medias.add(m);
        return m;
    }

    /** Page `page` (from 1) of the posts of a class under a topic, newest first: {code, pageCount, totalCount, rows}. */
    public synchronized JSONObject page(long classId, long topicId, int page) throws Exception {
        List<Post> found = new ArrayList<Post>();
        for (Post p : posts.values()) {
            if (p.classId == classId && p.topicId == topicId) {
                found.add(0, p);
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = (Math.max(page, 1) - 1) * PER_PAGE; i < found.size() && rows.length() < PER_PAGE; i++) {
            rows.put(row(found.get(i)));
        }
        return StubServer.reply(0, "").put("pageCount", (found.size() + PER_PAGE - 1) / PER_PAGE)
                .put("totalCount", found.size()).put("rows", rows);
    }

    private JSONObject row(Post p) throws Exception {
        JSONArray likers = new JSONArray();
        for (long id : p.likers) {
            Store.Account a = server.store.accountById(id);
            likers.put(new JSONObject().put("id", id).put("logoUrl", a.logoUrl).put("name", a.name));
        }
        return new JSONObject().put("id", p.id).put("userId", p.author.id).put("userName", p.author.name)
                .put("userPic", p.author.logoUrl).put("createTime", p.createTime).put("content", p.content)
                .put("medias", new JSONArray(p.medias)).put("likers", likers);
    }

    /** Registers this kind's like and complaint routes (param commentId) and its delete route (param id). */
    public void routeLikeComplaintDelete(String likeUrl, String complaintUrl, String deleteUrl) {
        server.route(likeUrl, new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = user(server, req);
                return a == null ? loginFirst() : like(a, AccountRoutes.parseLong(req.param("commentId")));
            }
        });

        server.route(complaintUrl, new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = user(server, req);
                return a == null ? loginFirst()
                        : complain(a, AccountRoutes.parseLong(req.param("commentId")), req.param("description"));
            }
        });

        server.route(deleteUrl, new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = user(server, req);
                return a == null ? loginFirst() : delete(a, AccountRoutes.parseLong(req.param("id")));
            }
        });
    }

    public synchronized String like(Store.Account a, long id) {
        Post p = posts.get(id);
        if (p == null || p.classId != a.classId) {
            return StubServer.reply(-1, "内容不存在").toString();
        }
        if (p.likers.contains(a.id)) {
            return StubServer.reply(-1, "您已经赞过了").toString();
        }
        p.likers.add(a.id);
        return StubServer.reply(0, "点赞成功").toString();
    }

    public synchronized String complain(Store.Account a, long id, String description) {
        Post p = posts.get(id);
        if (p == null || p.classId != a.classId) {
            return StubServer.reply(-1, "内容不存在").toString();
        }
        p.complaints.add(new String[] { String.valueOf(a.id), description });
        return StubServer.reply(0, "举报成功").toString();
    }

    public synchronized String delete(Store.Account a, long id) {
        Post p = posts.get(id);
        if (p == null) {
            return StubServer.reply(-1, "内容不存在").toString();
        }
        if (p.author.id != a.id) {
            return StubServer.reply(-1, "只能删除自己发表的内容").toString();
        }
        posts.remove(id);
        return StubServer.reply(0, "删除成功").toString();
    }
}
