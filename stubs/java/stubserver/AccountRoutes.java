/*
 * The project's server stand-in (replacement of the app's own web server): the account routes.
 * api/reg/get-rosters, api/reg, api/login, api/logout and api/sys/get-sys-time on portal.example/web/,
 * answering the fields SINKI_RegisterActivity, LoginActivity, PersonFragment and MainActivity read.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AccountRoutes {

    public static void register(final StubServer server) {
        final Store store = server.store;
        server.putFile("parentclub.apk", "ParentClub update package".getBytes(StandardCharsets.UTF_8));

        // the roster children registered under a parent's phone
        server.route("api/reg/get-rosters", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                JSONArray rows = new JSONArray();
                for (Store.Child c : store.childrenOfPhone(req.param("phone"))) {
                    rows.put(new JSONObject().put("id", c.id).put("childName", c.name));
                }
                return StubServer.reply(0, "").put("rows", rows).toString();
            }
        });

        // registration sends the password in plain text; the store keeps its SHA1, as login sends it
        server.route("api/reg", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                String phone = req.param("phone");
                Store.Child child = store.child(parseLong(req.param("rosterId")));
                if (req.param("password").isEmpty()) {
                    return StubServer.reply(-1, "密码不能为空").toString();
                }
                if (store.account(phone) != null) {
                    return StubServer.reply(-1, "该手机号已注册").toString();
                }
                if (child == null || !child.parentPhone.equals(phone)) {
                    return StubServer.reply(-1, "请选择花名册中的孩子").toString();
                }
                Store.Account a = new Store.Account();
                a.phone = phone;
                a.passwordSha1 = Store.sha1(req.param("password"));
                a.name = child.parentName;
                a.role = "PARENT";
                a.cardNo = req.param("cardNo");
                a.childId = child.id;
                a.classId = child.classId;
                store.addAccount(a);
                return StubServer.reply(0, "注册成功").toString();
            }
        });

        // appId 1 = parent, 2 = teacher; LoginActivity takes code "-1" as a failure and shows the message
        server.route("api/login", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = store.account(req.param("phone"));
                if (a == null) {
                    return StubServer.reply(-1, "用户不存在").toString();
                }
                if (!a.passwordSha1.equalsIgnoreCase(req.param("password"))) {
                    return StubServer.reply(-1, "密码错误").toString();
                }
                if (a.appId() != parseLong(req.param("appId"))) {
                    return StubServer.reply(-1, a.appId() == 1 ? "请以家长身份登录" : "请以老师身份登录").toString();
                }
                String[] issued = store.login(a);
                return StubServer.reply(0, "登录成功")
                        .put("token", issued[0]).put("sessionId", issued[1])
                        .put("userId", a.id).put("userName", a.name).put("phone", a.phone)
                        .put("logoUrl", a.logoUrl).put("cardNo", a.cardNo).put("roles", a.role)
                        .put("schoolId", store.schoolId).put("schoolName", store.schoolName)
                        .put("className", store.className(a.classId))
                        .put("agentId", store.agentId).put("agentName", store.agentName)
                        .put("appVer", store.appVer).put("appUrl", store.appUrl).put("forceUpdate", store.forceUpdate)
                        .toString();
            }
        });

        server.route("api/logout", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                if (store.logout(req.param("token")) == null) {
                    return StubServer.reply(-1, "未登录").toString();
                }
                return StubServer.reply(0, "注销成功").toString();
            }
        });

        // the server's time in seconds and the version it offers
        server.route("api/sys/get-sys-time", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                return StubServer.reply(0, "").put("time", server.now() / 1000)
                        .put("appVer", store.appVer).put("appUrl", store.appUrl).toString();
            }
        });
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
