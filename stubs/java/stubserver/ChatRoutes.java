/*
 * The project's server stand-in (replacement of the app's own web server): the contacts and chat routes
 * on media.example/growup/. api/user lists the contacts of the caller's class by group (teachers, parents),
 * as XC_ContactsFragment reads them; api/exchange keeps the messages between accounts: POST sends a text,
 * voice or picture (the media saved and served back by URL), GET returns the caller's messages newest
 * first, as XC_ChatActivity reads them. Replies use the media server's envelope "result"/"msg"/"rows".
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ChatRoutes {

    public static void register(final StubServer server) {
        final Store store = server.store;
        final List<JSONObject> messages = new ArrayList<JSONObject>();

        // the caller's class: its staff (teachers) and the registered parents of its roster children
        server.route("api/user", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account me = server.accountBySession(req.param("sessionId"));
                if (me == null) {
                    return envelope(-1, "请重新登录").toString();
                }
                Set<Store.Account> teachers = new LinkedHashSet<Store.Account>();
                Set<Store.Account> parents = new LinkedHashSet<Store.Account>();
                for (Store.Account a : store.accounts()) {
                    if (!"PARENT".equals(a.role) && a.classId != 0 && a.classId == me.classId) {
                        teachers.add(a);
                    }
                }
                for (Store.Child c : store.roster) {
                    Store.Account a = store.account(c.parentPhone);
                    if (c.classId == me.classId && a != null && "PARENT".equals(a.role)) {
                        parents.add(a);
                    }
                }
                JSONArray groups = new JSONArray();
                addGroup(groups, 1, "老师", teachers, me);
                addGroup(groups, 2, "家长", parents, me);
                return envelope(0, "").put("rows", groups).toString();
            }
        });

        server.route("api/exchange", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account me = server.accountBySession(req.param("sessionId"));
                if (me == null) {
                    return envelope(-1, "请重新登录").toString();
                }
                String myId = String.valueOf(me.id);
                if (!"POST".equals(req.method)) {
                    JSONArray rows = new JSONArray();
                    synchronized (messages) {
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            JSONObject m = messages.get(i);
                            if (myId.equals(m.getString("sender")) || ids(m.getString("receiver")).contains(myId)) {
                                rows.put(m);
                            }
                        }
                    }
                    return envelope(0, "").put("rows", rows).toString();
                }
                String type = req.param("msgType");
                Set<String> receivers = ids(req.param("receiver"));
                if (receivers.isEmpty()) {
                    return envelope(-1, "请选择收信人").toString();
                }
                for (String id : receivers) {
                    if (store.accountById(AccountRoutes.parseLong(id)) == null) {
                        return envelope(-1, "收信人不存在").toString();
                    }
                }
                String mediaUrl = "";
                if ("0".equals(type)) {
                    if (req.param("message").isEmpty()) {
                        return envelope(-1, "消息不能为空").toString();
                    }
                } else if ("1".equals(type) || "2".equals(type)) {
                    StubServer.Upload media = req.files.get("mediaContent");
                    if (media == null || media.bytes.length == 0) {
                        return envelope(-1, "文件不能为空").toString();
                    }
                    mediaUrl = server.saveUpload(media);
                } else {
                    return envelope(-1, "消息类型错误").toString();
                }
                synchronized (messages) {
                    messages.add(new JSONObject().put("msgId", String.valueOf(messages.size() + 1))
                            .put("sender", myId).put("receiver", req.param("receiver"))
                            .put("msgType", type).put("message", req.param("message"))
                            .put("mediaUrl", mediaUrl).put("thumbUrl", "2".equals(type) ? mediaUrl : "")
                            .put("msgTime", server.now()));
                }
                return envelope(0, "发送成功").toString();
            }
        });
    }

    private static void addGroup(JSONArray groups, int id, String name, Set<Store.Account> members, Store.Account me)
            throws Exception {
        JSONArray rows = new JSONArray();
        for (Store.Account a : members) {
            if (a != me) {
                rows.put(new JSONObject().put("userId", String.valueOf(a.id)).put("userName", a.name)
                        .put("userPhoto", a.logoUrl));
            }
        }
        // a group with nobody else in it comes without its contact list
        groups.put(new JSONObject().put("groupId", id).put("groupName", name).put("rows", rows.length() > 0 ? rows : null));
    }

    /** The comma-joined account ids of a "receiver" field. */
    private static Set<String> ids(String joined) {
        Set<String> set = new LinkedHashSet<String>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                set.add(id.trim());
            }
        }
        return set;
    }

    private static JSONObject envelope(int result, String msg) throws Exception {
        return new JSONObject().put("result", result).put("msg", msg);
    }
}
