/*
 * The project's server stand-in (replacement of the app's own web server): the class notice routes.
 * api/notif (a page of the class's notices, newest first) and api/notif/show (one notice) on
 * portal.example/web/, answering the fields SINKI_ClassNotifyFragment and SINKI_NotifyDetailsActivity
 * read. The notices are the seed's "notices"; their pictures are files in stubs/files/.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Copies each notice's pictures into the server's files while registering, then answers both
 * routes from the seed array, keeping only the caller's class. The list route strips tags from the
 * content, while show returns the content unchanged.
 */
public class NoticeRoutes {

    /** Rows per page, as the app's lists page (XCBaseAbsListFragment.PER_PAGE_NUM). */
    static final int PER_PAGE = 10;

    public static void register(final StubServer server) throws Exception {
        final Store store = server.store;
        final JSONArray notices = store.seed.optJSONArray("notices");
        for (int i = 0; i < notices.length(); i++) {
            JSONArray pics = notices.getJSONObject(i).getJSONArray("pics");
            for (int j = 0; j < pics.length(); j++) {
                server.putFile(pics.getString(j), Files.readAllBytes(new File("stubs/files/" + pics.getString(j)).toPath()));
            }
        }

        // pageCount = number of pages, totalCount = number of notices, as the app's lists read them
        server.route("api/notif", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = store.accountByToken(req.param("token"));
                if (a == null) {
                    return StubServer.reply(-1, "请先登录").toString();
                }
                List<JSONObject> list = ofClass(notices, a.classId);
                int page = Math.max(1, (int) AccountRoutes.parseLong(req.param("page")));
                JSONArray rows = new JSONArray();
                // For example, 23 notices give pageCount 3, and page 3 covers indices 20 to 22.
                for (int i = (page - 1) * PER_PAGE; i < Math.min(list.size(), page * PER_PAGE); i++) {
                    JSONObject n = list.get(i);
                    JSONArray pics = n.getJSONArray("pics");
                    rows.put(new JSONObject().put("id", n.getLong("id")).put("title", n.getString("title"))
                            .put("content", n.getString("content").replaceAll("<[^>]*>", ""))
                            .put("publisher", publisher(store, n)).put("time", n.getString("time"))
                            .put("thumb", pics.length() > 0 ? StubServer.FILES_URL + pics.getString(0) : ""));
                }
                return StubServer.reply(0, "").put("pageCount", (list.size() + PER_PAGE - 1) / PER_PAGE)
                        .put("totalCount", list.size()).put("rows", rows).toString();
            }
        });

        server.route("api/notif/show", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = store.accountByToken(req.param("token"));
                if (a == null) {
                    return StubServer.reply(-1, "请先登录").toString();
                }
                for (JSONObject n : ofClass(notices, a.classId)) {
                    if (String.valueOf(n.getLong("id")).equals(req.param("id"))) {
                        JSONArray pics = new JSONArray();
                        for (int j = 0; j < n.getJSONArray("pics").length(); j++) {
                            pics.put(new JSONObject().put("url", StubServer.FILES_URL + n.getJSONArray("pics").getString(j)));
                        }
                        return StubServer.reply(0, "").put("id", n.getLong("id")).put("title", n.getString("title"))
                                .put("content", n.getString("content")).put("publisher", publisher(store, n))
                                .put("time", n.getString("time")).put("pics", pics).toString();
                    }
                }
                return StubServer.reply(-1, "通知不存在").toString();
            }
        });
    }

    /** The class's notices, newest first. */
    static List<JSONObject> ofClass(JSONArray notices, long classId) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < notices.length(); i++) {
            if (notices.getJSONObject(i).getLong("classId") == classId) {
                list.add(notices.getJSONObject(i));
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            public int compare(JSONObject x, JSONObject y) {
                // The time strings are compared as text, so newest first holds only if all times
                // share one zero-padded format.
                return y.optString("time").compareTo(x.optString("time"));
            }
        });
        return list;
    }

    static String publisher(Store store, JSONObject notice) {
        Store.Account p = store.accountById(notice.optLong("publisherId"));
        return p == null ? "" : p.name;
    }
}
