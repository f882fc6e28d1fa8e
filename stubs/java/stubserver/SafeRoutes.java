/*
 * The project's server stand-in (replacement of the app's own web server): the safe pickup routes of
 * api-server.example/api/. api/pickup (the logged-in parent's child's days, newest first) and
 * api/childNotice/create (a note from the parent to the school, kept in the child's "notes"), answering
 * the "result"/"msg"/"rows" replies SafeInfoActivity reads. The days are the seed's "pickups".
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SafeRoutes {

    static final String[] FIELDS = { "date", "enterTime", "leaveTime", "enterTemp", "leaveTemp", "enterParent",
            "leaveParent", "curriculum", "recipes" };

    public static void register(final StubServer server) {
        final Store store = server.store;

        server.route("api/pickup", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = store.accountBySession(req.param("sessionId"));
                Store.Child child = a == null ? null : store.child(a.childId);
                if (child == null) {
                    return answer(-1, a == null ? "请先登录" : "请用家长帐号登录").put("rows", new JSONArray()).toString();
                }
                JSONArray pickups = store.seed.optJSONArray("pickups");
                List<JSONObject> days = new ArrayList<JSONObject>();
                for (int i = 0; i < pickups.length(); i++) {
                    if (pickups.getJSONObject(i).getLong("childId") == child.id) {
                        days.add(pickups.getJSONObject(i));
                    }
                }
                Collections.sort(days, new Comparator<JSONObject>() {
                    public int compare(JSONObject x, JSONObject y) {
                        return y.optString("date").compareTo(x.optString("date"));
                    }
                });
                JSONArray rows = new JSONArray();
                for (JSONObject day : days) {
                    JSONObject row = new JSONObject();
                    for (String f : FIELDS) {
                        row.put(f, day.get(f));
                    }
                    // the notes the parent sent that day
                    StringBuilder message = new StringBuilder();
                    JSONArray notes = child.data.optJSONArray("notes");
                    for (int i = 0; notes != null && i < notes.length(); i++) {
                        if (notes.getJSONObject(i).getString("date").equals(day.getString("date"))) {
                            message.append(message.length() > 0 ? "\n" : "").append(notes.getJSONObject(i).getString("message"));
                        }
                    }
                    rows.put(row.put("message", message.toString()));
                }
                return answer(0, "").put("rows", rows).toString();
            }
        });

        server.route("api/childNotice/create", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = store.accountBySession(req.param("sessionId"));
                Store.Child child = a == null ? null : store.child(a.childId);
                if (child == null) {
                    return answer(-1, a == null ? "请先登录" : "请用家长帐号登录").toString();
                }
                synchronized (store) {
                    if (child.data.optJSONArray("notes") == null) {
                        child.data.put("notes", new JSONArray());
                    }
                    Date now = new Date(server.now());
                    child.data.getJSONArray("notes").put(new JSONObject()
                            .put("date", new SimpleDateFormat("yyyy-MM-dd").format(now))
                            .put("time", new SimpleDateFormat("HH:mm").format(now))
                            .put("parentId", a.id)
                            .put("message", req.param("message")));
                }
                return answer(0, "发送成功").toString();
            }
        });
    }

    static JSONObject answer(int result, String msg) throws Exception {
        return new JSONObject().put("result", result).put("msg", msg);
    }
}
