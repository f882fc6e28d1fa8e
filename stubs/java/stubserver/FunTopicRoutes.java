/*
 * The project's server stand-in (replacement of the app's own web server): the fun topics
 * (趣味话题): the categories and the system's suggested topics (seeded: funTopicCategories,
 * funTopicSuggestions, the pictures in stubs/files), each class's topic of the week that its teacher
 * creates (api/interesting-topic/*), this week's topic by the date the app sends (api/fun-topic*,
 * weeks start on Monday), the past topics, and the topics' comments with their pictures
 * (api/media/create&appendTo=FunTopicComment), likers and complaints.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each class's weekly topics in a list that is local to register and shared by the nested
 * Lookup and the routes, with every read and write synchronized on that list. Both create routes
 * go through Lookup.create, which allows one topic per class per Monday-based week. Comments on a
 * topic are handed to a Posts instance, keyed by the topic id. Category pictures are read from
 * disk while registering, so a missing picture file makes register throw.
 */
public class FunTopicRoutes {

    static class Topic {
        long id;
        long classId;
        JSONObject category;
        String content;
        Store.Account author;
        String createTime;
        LocalDate week;
    }

    /** The Monday of the week of the date "yyyy-MM-dd" (of the stand-in's clock when absent). */
    static LocalDate week(StubServer server, String date) {
        LocalDate d;
        try {
            d = LocalDate.parse(date);
        } catch (Exception e) {
            d = Instant.ofEpochMilli(server.now()).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        // getValue() runs from Monday = 1 to Sunday = 7, so a Thursday (4) steps back 3 days to
        // its Monday, and a Monday stays where it is.
        return d.minusDays(d.getDayOfWeek().getValue() - 1);
    }

    public static void register(final StubServer server) throws Exception {
        final JSONArray categories = server.store.seed.getJSONArray("funTopicCategories");
        final JSONArray suggestions = server.store.seed.getJSONArray("funTopicSuggestions");
        final List<Topic> topics = new ArrayList<Topic>();
        final Posts comments = Posts.of(server, "FunTopicComment");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = categories.getJSONObject(i);
            server.putFile(c.getString("pic"), Files.readAllBytes(new File("stubs/files/" + c.getString("pic")).toPath()));
        }

        final class Lookup {
            JSONObject category(long id) throws Exception {
                for (int i = 0; i < categories.length(); i++) {
                    if (categories.getJSONObject(i).getLong("id") == id) {
                        JSONObject c = categories.getJSONObject(i);
                        return new JSONObject().put("id", id).put("name", c.getString("name"))
                                .put("pic", StubServer.FILES_URL + c.getString("pic"));
                    }
                }
                return null;
            }

            Topic topic(long classId, LocalDate week) {
                synchronized (topics) {
                    for (Topic t : topics) {
                        if (t.classId == classId && t.week.equals(week)) {
                            return t;
                        }
                    }
                }
                return null;
            }

            Topic topic(long id) {
                synchronized (topics) {
                    for (Topic t : topics) {
                        if (t.id == id) {
                            return t;
                        }
                    }
                }
                return null;
            }

            JSONObject row(Topic t) throws Exception {
                return new JSONObject().put("id", t.id).put("categoryId", t.category.getLong("id"))
                        .put("categoryPic", t.category.getString("pic")).put("content", t.content)
                        .put("createTime", t.createTime).put("userName", t.author.name).put("userPic", t.author.logoUrl);
            }

            /** This week's topic of the teacher's class: one a week. */
            String create(Store.Account a, JSONObject category, String content) throws Exception {
                LocalDate week = week(server, null);
                if ("PARENT".equals(a.role)) {
                    return StubServer.reply(-1, "只有老师可以发布话题").toString();
                }
                if (category == null || content.trim().isEmpty()) {
                    return StubServer.reply(-1, "请输入话题内容或选择话题").toString();
                }
                // The duplicate check and the add share one lock, so two concurrent creates for
                // the same class and week cannot both succeed.
                synchronized (topics) {
                    if (topic(a.classId, week) != null) {
                        return StubServer.reply(-1, "本周的趣味话题已经发布了").toString();
                    }
                    Topic t = new Topic();
                    // Nothing in this class removes from topics, so size() + 1 hands out 1, 2, 3
                    // and so on without repeats.
                    t.id = topics.size() + 1;
                    t.classId = a.classId;
                    t.category = category;
                    t.content = content;
                    t.author = a;
                    t.createTime = comments.time(server.now());
                    t.week = week;
                    topics.add(t);
                    return StubServer.reply(0, "发布成功").put("id", t.id).toString();
                }
            }
        }
        final Lookup find = new Lookup();

        server.route("api/fun-topic-category", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                JSONArray rows = new JSONArray();
                for (int i = 0; i < categories.length(); i++) {
                    rows.put(find.category(categories.getJSONObject(i).getLong("id")));
                }
                return StubServer.reply(0, "").put("rows", rows).toString();
            }
        });

        // the category of the class's topic in the week of "time", if there is one
        server.route("api/fun-topic-category/get-by-time", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                if (a == null) {
                    return Posts.loginFirst();
                }
                Topic t = find.topic(a.classId, week(server, req.param("time")));
                return StubServer.reply(0, "").put("rows", t == null ? new JSONArray() : new JSONArray().put(t.category)).toString();
            }
        });

        server.route("api/fun-topic", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                if (a == null) {
                    return Posts.loginFirst();
                }
                Topic t = find.topic(a.classId, week(server, req.param("time")));
                JSONArray rows = new JSONArray();
                // The category is compared as a decimal string, so "3" matches category 3 but "03"
                // does not.
                if (t != null && String.valueOf(t.category.getLong("id")).equals(req.param("category_id"))) {
                    rows.put(find.row(t));
                }
                return StubServer.reply(0, "").put("rows", rows).toString();
            }
        });

        // the class's topics of the weeks before this one, newest first
        server.route("api/fun-topic/list", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                if (a == null) {
                    return Posts.loginFirst();
                }
                LocalDate thisWeek = week(server, null);
                List<Topic> past = new ArrayList<Topic>();
                synchronized (topics) {
                    for (Topic t : topics) {
                        if (t.classId == a.classId && t.week.isBefore(thisWeek)) {
                            // Inserting at index 0 reverses creation order, so the list comes out
                            // newest first.
                            past.add(0, t);
                        }
                    }
                }
                int page = Math.max(1, (int) AccountRoutes.parseLong(req.param("page")));
                JSONArray rows = new JSONArray();
                for (int i = (page - 1) * Posts.PER_PAGE; i < past.size() && rows.length() < Posts.PER_PAGE; i++) {
                    rows.put(find.row(past.get(i)));
                }
                return StubServer.reply(0, "").put("pageCount", (past.size() + Posts.PER_PAGE - 1) / Posts.PER_PAGE)
                        .put("totalCount", past.size()).put("rows", rows).toString();
            }
        });

        server.route("api/interesting-topic/system-topic-list", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                JSONArray rows = new JSONArray();
                for (int i = 0; i < suggestions.length(); i++) {
                    JSONObject s = suggestions.getJSONObject(i);
                    if (String.valueOf(s.getLong("categoryId")).equals(req.param("category_id"))) {
                        rows.put(new JSONObject().put("id", s.getLong("id")).put("content", s.getString("content")));
                    }
                }
                return StubServer.reply(0, "").put("rows", rows).toString();
            }
        });

        server.route("api/interesting-topic/create", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                return a == null ? Posts.loginFirst()
                        : find.create(a, find.category(AccountRoutes.parseLong(req.param("category_id"))), req.param("content"));
            }
        });

        // this week's topic from one of the system's suggestions
        server.route("api/interesting-topic/quick-create", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                if (a == null) {
                    return Posts.loginFirst();
                }
                for (int i = 0; i < suggestions.length(); i++) {
                    JSONObject s = suggestions.getJSONObject(i);
                    if (String.valueOf(s.getLong("id")).equals(req.param("id"))) {
                        return find.create(a, find.category(s.getLong("categoryId")), s.getString("content"));
                    }
                }
                return StubServer.reply(-1, "请输入话题内容或选择话题").toString();
            }
        });

        server.route("api/fun-topic/comment-list", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                if (a == null) {
                    return Posts.loginFirst();
                }
                return comments.page(a.classId, AccountRoutes.parseLong(req.param("topicId")),
                        (int) AccountRoutes.parseLong(req.param("page"))).toString();
            }
        });

        server.route("api/fun-topic/comment-create", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                if (a == null) {
                    return Posts.loginFirst();
                }
                Topic t = find.topic(AccountRoutes.parseLong(req.param("topicId")));
                if (t == null || t.classId != a.classId) {
                    return StubServer.reply(-1, "话题不存在").toString();
                }
                if (req.param("comment").trim().isEmpty()) {
                    return StubServer.reply(-1, "请输入内容").toString();
                }
                return StubServer.reply(0, "发表成功").put("id", comments.create(a, t.id, req.param("comment")).id).toString();
            }
        });

        comments.routeLikeComplaintDelete("api/fun-topic/comment-like", "api/fun-topic/comment-complaint", "api/fun-topic/comment-delete");
    }
}
