/*
 * The project's server stand-in (replacement of the app's own web server): the weekly star routes.
 * api/weekly-star/get-children-list, create-vote, children-of-vote, vote, share and get-vote-by-time, and the
 * shared results page api/weekly-star/result, answering the fields WeeklyStarChoseChildren, WeeklyStarVote and
 * ParentingFragment read. Each class has one nomination of ten roster children a week (weeks start on
 * Monday, in the server's zone, by the stand-in's clock) with its votes; an account votes once a week.
 * The seed's "weeklyStar.roster" adds roster children.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WeeklyStarRoutes {

    /** The zone of the app's own server. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** One class's nomination of a week: votes by child id, in nomination order, and who voted. */
    static class Nomination {
        final Map<Long, Integer> votes = new LinkedHashMap<Long, Integer>();
        final Set<Long> voters = new HashSet<Long>();
    }

    public static void register(final StubServer server) throws Exception {
        final Store store = server.store;
        // by class id + "@" + the week's Monday
        final Map<String, Nomination> nominations = new HashMap<String, Nomination>();
        JSONObject section = store.seed.optJSONObject("weeklyStar");
        if (section != null) {
            store.addRoster(section.getJSONArray("roster"));
        }

        // the roster children of the teacher's class
        server.route("api/weekly-star/get-children-list", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = server.accountByToken(req.param("token"));
                if (a == null) {
                    return StubServer.reply(-1, "请先登陆").toString();
                }
                JSONArray rows = new JSONArray();
                for (Store.Child c : classChildren(store, a.classId)) {
                    rows.put(row(c, -1));
                }
                return StubServer.reply(0, "").put("rows", rows).toString();
            }
        });

        // children = ten comma-joined ids of the class, once a week
        server.route("api/weekly-star/create-vote", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = server.accountByToken(req.param("token"));
                if (a == null) {
                    return StubServer.reply(-1, "请先登陆").toString();
                }
                if ("PARENT".equals(a.role)) {
                    return StubServer.reply(-1, "只有老师可以提名").toString();
                }
                Nomination n = new Nomination();
                for (String id : req.param("children").split(",")) {
                    Store.Child c = store.child(AccountRoutes.parseLong(id));
                    if (c == null || c.classId != a.classId) {
                        return StubServer.reply(-1, "请选择本班的小朋友").toString();
                    }
                    n.votes.put(c.id, 0);
                }
                if (n.votes.size() != 10) {
                    return StubServer.reply(-1, "请选中10个学生").toString();
                }
                String key = key(a.classId, week(server, 0));
                synchronized (nominations) {
                    if (nominations.containsKey(key)) {
                        return StubServer.reply(-1, "本周已经提名了").toString();
                    }
                    nominations.put(key, n);
                }
                return StubServer.reply(0, "提名成功").toString();
            }
        });

        // this week's nominated children of the user's class with their votes (none yet: empty rows)
        server.route("api/weekly-star/children-of-vote", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                return rows(server, nominations, req, 0, false);
            }
        });

        // last week's results, most votes first
        server.route("api/weekly-star/get-vote-by-time", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                return rows(server, nominations, req, -1, true);
            }
        });

        // id = a nominated child of this week; one vote an account a week
        server.route("api/weekly-star/vote", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = server.accountByToken(req.param("token"));
                if (a == null) {
                    return StubServer.reply(-1, "请先登陆").toString();
                }
                long id = AccountRoutes.parseLong(req.param("id"));
                synchronized (nominations) {
                    Nomination n = nominations.get(key(a.classId, week(server, 0)));
                    if (n == null || !n.votes.containsKey(id)) {
                        return StubServer.reply(-1, "该小朋友不在本周评选中").toString();
                    }
                    if (!n.voters.add(a.id)) {
                        return StubServer.reply(-1, "本周已经投过票了").toString();
                    }
                    n.votes.put(id, n.votes.get(id) + 1);
                }
                return StubServer.reply(0, "投票成功").toString();
            }
        });

        // the link of this week's results page and the picture of the child with most votes
        server.route("api/weekly-star/share", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = server.accountByToken(req.param("token"));
                if (a == null) {
                    return StubServer.reply(-1, "请先登陆").toString();
                }
                String week = week(server, 0);
                List<JSONObject> rows = results(store, nominations, a.classId, week, true);
                if (rows.isEmpty()) {
                    return StubServer.reply(-1, "本周还没有评选").toString();
                }
                return StubServer.reply(0, "")
                        .put("sharelink", "http://portal.example/web/?r=api/weekly-star/result&classId=" + a.classId + "&week=" + week)
                        .put("logoUrl", rows.get(0).getString("userPic")).toString();
            }
        });

        // the shared results page: classId and week (its Monday)
        server.route("api/weekly-star/result", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                long classId = AccountRoutes.parseLong(req.param("classId"));
                List<JSONObject> rows = results(store, nominations, classId, req.param("week"), true);
                return StubServer.reply(0, store.className(classId))
                        .put("rows", new JSONArray(rows)).toString();
            }
        });
    }

    /** The Monday of this week (weeksFromNow 0) or of another one, by the stand-in's clock. */
    static String week(StubServer server, int weeksFromNow) {
        LocalDate day = Instant.ofEpochMilli(server.now()).atZone(ZONE).toLocalDate().plusWeeks(weeksFromNow);
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();
    }

    static String key(long classId, String week) {
        return classId + "@" + week;
    }

    static List<Store.Child> classChildren(Store store, long classId) {
        List<Store.Child> list = new ArrayList<Store.Child>();
        synchronized (store) {
            for (Store.Child c : store.roster) {
                if (c.classId == classId) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    static JSONObject row(Store.Child c, int votes) throws Exception {
        JSONObject o = new JSONObject().put("id", c.id).put("userName", c.name).put("userPic", c.data == null ? "" : c.data.optString("pic"));
        return votes < 0 ? o : o.put("votes", votes);
    }

    static String rows(StubServer server, Map<String, Nomination> nominations, StubServer.Request req, int weeksFromNow,
            boolean byVotes) throws Exception {
        Store.Account a = server.accountByToken(req.param("token"));
        if (a == null) {
            return StubServer.reply(-1, "请先登陆").toString();
        }
        List<JSONObject> rows = results(server.store, nominations, a.classId, week(server, weeksFromNow), byVotes);
        return StubServer.reply(0, "").put("rows", new JSONArray(rows)).toString();
    }

    /** The week's nominated children with their votes: in nomination order, or most votes first. */
    static List<JSONObject> results(Store store, Map<String, Nomination> nominations, long classId, String week,
            boolean byVotes) throws Exception {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        synchronized (nominations) {
            Nomination n = nominations.get(key(classId, week));
            if (n != null) {
                for (Map.Entry<Long, Integer> e : n.votes.entrySet()) {
                    rows.add(row(store.child(e.getKey()), e.getValue()));
                }
            }
        }
        if (byVotes) {
            Collections.sort(rows, new Comparator<JSONObject>() {
                public int compare(JSONObject x, JSONObject y) {
                    return y.optInt("votes") - x.optInt("votes");
                }
            });
        }
        return rows;
    }
}
