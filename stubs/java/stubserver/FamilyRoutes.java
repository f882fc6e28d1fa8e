/*
 * The project's server stand-in (replacement of the app's own web server): the parent and baby data routes.
 * api/user/getPickupPeopleInfo, regFetchParent, editParentInfo, getChildInfo and editChild on media.example/growup/,
 * answering in the media server's {"result":0,"msg":..} envelope the fields SINKI_ParentDataActivity,
 * SINKI_ParentDataAddActivity and SINKI_BbDataActivity read. Each account's pickup people are kept here (seeded
 * from the "family" key of stubs/seed.json); the child's data lives in its roster entry (Store.Child.data);
 * uploaded photos are kept by the core (saveUpload) and served back by URL.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FamilyRoutes {

    private static final String[] CHILD_FIELDS = { "sex", "idCard", "address", "mobile" };

    public static void register(final StubServer server) throws Exception {
        final Store store = server.store;
        // account id -> its pickup people {id, name, relation, phone, no, pic}
        final Map<Long, List<JSONObject>> people = new HashMap<Long, List<JSONObject>>();
        final long[] nextId = { 1 };
        JSONObject seed = store.seed.optJSONObject("family");
        JSONArray seeded = seed == null ? new JSONArray() : seed.optJSONArray("pickupPeople");
        for (int i = 0; seeded != null && i < seeded.length(); i++) {
            JSONObject o = seeded.getJSONObject(i);
            addPerson(people, nextId, o.getLong("userId"), o.getString("name"), o.getInt("relation"),
                    o.optString("phone"), o.optString("no"), "");
        }
        JSONObject childInfo = seed == null ? null : seed.optJSONObject("childInfo");
        for (Iterator<String> it = childInfo == null ? null : childInfo.keys(); it != null && it.hasNext(); ) {
            String id = it.next();
            Store.Child c = store.child(Long.parseLong(id));
            JSONObject info = childInfo.getJSONObject(id);
            for (String f : CHILD_FIELDS) {
                if (info.has(f)) {
                    c.data.put(f, info.getString(f));
                }
            }
        }

        server.route("api/user/getPickupPeopleInfo", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = server.accountBySession(req.param("sessionId"));
                if (a == null) {
                    return reply(-1, "请重新登录").toString();
                }
                synchronized (people) {
                    return reply(0, "").put("rows", new JSONArray(list(people, a.id))).toString();
                }
            }
        });

        // add: the app sends the logged-in user's id, the card no, name, phone, relation 1-6 and an optional photo
        server.route("api/user/regFetchParent", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = store.accountById(AccountRoutes.parseLong(req.param("userId")));
                String error = a == null ? "用户不存在" : check(req);
                if (error != null) {
                    return reply(-1, error).toString();
                }
                synchronized (people) {
                    addPerson(people, nextId, a.id, req.param("name").trim(), relation(req), req.param("phone"),
                            req.param("no").trim(), pic(server, req, ""));
                }
                return reply(0, "添加成功").toString();
            }
        });

        // edit: one of the session's own pickup people, by id; the card no is kept, the photo only when one is sent
        server.route("api/user/editParentInfo", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = server.accountBySession(req.param("sessionId"));
                if (a == null) {
                    return reply(-1, "请重新登录").toString();
                }
                synchronized (people) {
                    JSONObject p = null;
                    for (JSONObject o : list(people, a.id)) {
                        if (o.getString("id").equals(req.param("id"))) {
                            p = o;
                        }
                    }
                    String error = p == null ? "接送人不存在" : check(req);
                    if (error != null) {
                        return reply(-1, error).toString();
                    }
                    p.put("name", req.param("name").trim()).put("relation", String.valueOf(relation(req)))
                            .put("phone", req.param("phone")).put("pic", pic(server, req, p.getString("pic")));
                }
                return reply(0, "修改成功").toString();
            }
        });

        // the session's child: its roster name and the data kept in its roster entry
        server.route("api/user/getChildInfo", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = server.accountBySession(req.param("sessionId"));
                Store.Child c = a == null ? null : store.child(a.childId);
                if (c == null) {
                    return reply(-1, "请重新登录").toString();
                }
                synchronized (people) {
                    JSONObject r = reply(0, "").put("name", c.name).put("pic", c.data.optString("pic"));
                    for (String f : CHILD_FIELDS) {
                        r.put(f, c.data.optString(f, "mobile".equals(f) ? c.parentPhone : ""));
                    }
                    return r.toString();
                }
            }
        });

        // a new photo of the child also becomes the parent's picture (userPic, the login's logoUrl)
        server.route("api/user/editChild", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = server.accountBySession(req.param("sessionId"));
                Store.Child c = a == null ? null : store.child(a.childId);
                if (c == null) {
                    return reply(-1, "请重新登录").toString();
                }
                if (req.param("mobile").trim().isEmpty()) {
                    return reply(-1, "手机不能为空").toString();
                }
                synchronized (people) {
                    for (String f : CHILD_FIELDS) {
                        c.data.put(f, req.param(f).trim());
                    }
                    if (req.files.containsKey("pic")) {
                        c.data.put("pic", pic(server, req, ""));
                        a.logoUrl = c.data.getString("pic");
                    }
                }
                return reply(0, "修改成功").put("userPic", a.logoUrl).toString();
            }
        });
    }

    private static JSONObject reply(int result, String msg) throws Exception {
        return new JSONObject().put("result", result).put("msg", msg);
    }

    private static List<JSONObject> list(Map<Long, List<JSONObject>> people, long accountId) {
        List<JSONObject> l = people.get(accountId);
        if (l == null) {
            l = new ArrayList<JSONObject>();
            people.put(accountId, l);
        }
        return l;
    }

    private static void addPerson(Map<Long, List<JSONObject>> people, long[] nextId, long accountId, String name,
            int relation, String phone, String no, String pic) throws Exception {
        list(people, accountId).add(new JSONObject().put("id", String.valueOf(nextId[0]++)).put("name", name)
                .put("relation", String.valueOf(relation)).put("phone", phone).put("no", no).put("pic", pic));
    }

    /** The name must be given and the relation be one of the six codes the app's spinner sends. */
    private static String check(StubServer.Request req) {
        if (req.param("name").trim().isEmpty()) {
            return "姓名不能为空";
        }
        return relation(req) < 1 || relation(req) > 6 ? "关系不正确" : null;
    }

    private static int relation(StubServer.Request req) {
        return (int) AccountRoutes.parseLong(req.param("relation"));
    }

    /** The URL of the uploaded "pic", or the old one when none was sent. */
    private static String pic(StubServer server, StubServer.Request req, String old) {
        StubServer.Upload u = req.files.get("pic");
        return u == null ? old : server.saveUpload(u);
    }
}
