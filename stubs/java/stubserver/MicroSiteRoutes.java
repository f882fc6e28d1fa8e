/*
 * The project's server stand-in (replacement of the app's own web server): the micro-site on
 * web-server.example:8080/microsite/. Plain HTML pages per section (jiaoyu, huodong, jingpin, youhui:
 * <section>/<section>.html lists the section's items, filtered by tags/address/keyword; detail.html
 * shows one and talks to WebviewActivity's JS bridge "control"), huodong/orderList.html (the orders of a
 * user, school or agent in one section), actions/takepart (the page's takePart records an order) and
 * actions/tongji (TongJiActivity's order counts). Items and orders come from the "microsite" key of
 * stubs/seed.json; new orders are kept in memory.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

/**
 * Builds HTML pages and JSON replies directly from the seed's items and orders arrays. The orders
 * array is shared by every route and locked by synchronizing on it. When takepart appends an
 * order, later detail, orderList and tongji requests see it. Each section registers its own list
 * route and detail route.
 */
public class MicroSiteRoutes {

    private static final String[] SECTIONS = { "jiaoyu", "huodong", "jingpin", "youhui" };
    /** orderList.html's cid, as WebviewActivity sends it: 1 huodong, 2 jingpin, 4 jiaoyu */
    private static final String[] CIDS = { "4", "1", "2", "" };

    public static void register(StubServer server) throws Exception {
        JSONObject site = server.store.seed.getJSONObject("microsite");
        final JSONArray items = site.getJSONArray("items");
        final JSONArray orders = site.getJSONArray("orders");
        server.putFile("microsite.png", Files.readAllBytes(new File("stubs/microsite.png").toPath()));

        for (final String section : SECTIONS) {
            server.route("/microsite/" + section + "/" + section + ".html", new StubServer.Route() {
                public String handle(StubServer.Request req) throws Exception {
                    StringBuilder body = new StringBuilder();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject it = items.getJSONObject(i);
                        if (section.equals(it.getString("section")) && matches(it, req)) {
                            body.append(itemLink(it, "detail.html?id=" + it.getInt("id") + "&uid=" + enc(req.param("uid"))));
                        }
                    }
                    return page(section, body.length() == 0 ? "<p>没有找到相关内容</p>" : body.toString(),
                            "if(window.control)control.back();");
                }
            });
            server.route("/microsite/" + section + "/detail.html", new StubServer.Route() {
                public String handle(StubServer.Request req) throws Exception {
                    JSONObject it = item(items, AccountRoutes.parseLong(req.param("id")));
                    if (it == null || !section.equals(it.getString("section"))) {
                        return page(section, "<p>内容不存在</p>", "");
                    }
                    boolean joined = false;
                    synchronized (orders) {
                        for (int i = 0; i < orders.length(); i++) {
                            JSONObject o = orders.getJSONObject(i);
                            // An empty uid never counts as joined, so an anonymous visitor never
                            // sees the joined state.
                            joined |= o.getInt("itemId") == it.getInt("id") && !req.param("uid").isEmpty()
                                    && req.param("uid").equals(o.getString("uid"));
                        }
                    }
                    String js = "function takePart(uid,uname,uphone,kid,kname,did,dname){var a=arguments,"
                            + "n=['uid','uname','uphone','kid','kname','did','dname'],q='itemId=" + it.getInt("id") + "';"
                            + "for(var i=0;i<7;i++)q+='&'+n[i]+'='+encodeURIComponent(a[i]);"
                            + "var x=new XMLHttpRequest();x.open('GET','../actions/takepart?'+q);"
                            + "x.onload=function(){var r=JSON.parse(x.responseText);alert(r.message);if(r.code==0)control.change(1);};x.send();}"
                            + "if(window.control){control.todetail(" + JSONObject.quote(it.getString("title")) + ","
                            + JSONObject.quote(it.getString("image")) + ",location.origin+location.pathname+'?id="
                            + it.getInt("id") + "'," + JSONObject.quote(it.getString("content")) + ");"
                            + (it.optBoolean("ended") ? "control.change(2);" : joined ? "control.change(1);" : "") + "}";
                    return page(it.getString("title"), "<h3>" + esc(it.getString("title")) + "</h3><img src=\""
                            + esc(it.getString("image")) + "\" width=\"100%\"><p>" + esc(it.getString("address")) + "</p><p>"
                            + esc(it.getString("content")) + "</p>", js);
                }
            });
        }

        // the orders of a user (role PARENT/TEACHER: id = user id), a school or an agent in section cid
        server.route("/microsite/huodong/orderList.html", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                String section = section(req.param("cid"));
                StringBuilder body = new StringBuilder();
                synchronized (orders) {
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject o = orders.getJSONObject(i);
                        JSONObject it = item(items, o.getInt("itemId"));
                        if (section != null && section.equals(it.getString("section")) && ofPrincipal(o, req.param("role"), req.param("id"))) {
                            body.append(itemLink(it, "../" + section + "/detail.html?id=" + it.getInt("id") + "&uid=" + enc(o.getString("uid")))
                                    .replace("</a>", " " + esc(o.optString("uname")) + " " + esc(o.optString("uphone")) + "</a>"));
                        }
                    }
                }
                return page("orderList", body.length() == 0 ? "<p>暂无订单</p>" : body.toString(), "if(window.control)control.back();");
            }
        });

        // the page's takePart(uid, uname, uphone, kid, kname, did, dname) for item itemId
        server.route("/microsite/actions/takepart", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                JSONObject it = item(items, AccountRoutes.parseLong(req.param("itemId")));
                if (it == null || req.param("uid").isEmpty()) {
                    return StubServer.reply(-1, "参数错误").toString();
                }
                if (it.optBoolean("ended")) {
                    return StubServer.reply(-1, "活动已结束").toString();
                }
                synchronized (orders) {
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject o = orders.getJSONObject(i);
                        if (o.getInt("itemId") == it.getInt("id") && o.getString("uid").equals(req.param("uid"))) {
                            return StubServer.reply(-1, "您已参加").toString();
                        }
                    }
                    JSONObject o = new JSONObject().put("itemId", it.getInt("id"));
                    for (String k : new String[] { "uid", "uname", "uphone", "kid", "kname", "did", "dname" }) {
                        o.put(k, req.param(k));
                    }
                    orders.put(o);
                }
                return StubServer.reply(0, "参加成功").toString();
            }
        });

        // TongJiActivity: "list" = the orders of the school (role SCHOOL) or agent (role AGENT) id,
        // by section in the order it reads them: [huodong, jingpin, jiaoyu]
        server.route("/microsite/actions/tongji", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                String role = req.param("role");
                if (!("SCHOOL".equals(role) || "AGENT".equals(role)) || req.param("id").isEmpty()) {
                    return StubServer.reply(-1, "没有统计权限").toString();
                }
                int[] counts = new int[3];
                synchronized (orders) {
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject o = orders.getJSONObject(i);
                        // The positions follow the order of the list in the reply. Orders for
                        // youhui items get -1 and are not counted.
                        int k = java.util.Arrays.asList("huodong", "jingpin", "jiaoyu")
                                .indexOf(item(items, o.getInt("itemId")).getString("section"));
                        if (k >= 0 && ofPrincipal(o, role, req.param("id"))) {
                            counts[k]++;
                        }
                    }
                }
                return StubServer.reply(0, "").put("list", new JSONArray().put(counts[0]).put(counts[1]).put(counts[2])).toString();
            }
        });
    }

    private static boolean matches(JSONObject it, StubServer.Request req) throws Exception {
        String tags = req.param("tags"), address = req.param("address"), keyword = req.param("keyword");
        return (tags.isEmpty() || tags.equals(it.getString("tag")))
                && (address.isEmpty() || it.getString("address").contains(address))
                && (keyword.isEmpty() || it.getString("title").contains(keyword) || it.getString("content").contains(keyword));
    }

    private static boolean ofPrincipal(JSONObject order, String role, String id) throws Exception {
        // Any other role, including an empty one, matches on uid.
        String key = "SCHOOL".equals(role) ? "kid" : "AGENT".equals(role) ? "did" : "uid";
        return !id.isEmpty() && id.equals(order.getString(key));
    }

    private static String section(String cid) {
        for (int i = 0; i < CIDS.length; i++) {
            // The youhui entry has an empty cid and is skipped, so a youhui order list falls back
            // to null, just like an unknown cid.
            if (!CIDS[i].isEmpty() && CIDS[i].equals(cid)) {
                return SECTIONS[i];
            }
        }
        return null;
    }

    private static JSONObject item(JSONArray items, long id) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getLong("id") == id) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static String itemLink(JSONObject it, String href) throws Exception {
        return "<p><a href=\"" + esc(href) + "\">" + esc(it.getString("title")) + " (" + esc(it.getString("address")) + ")"
                + (it.optBoolean("ended") ? " 已结束" : "") + "</a></p>";
    }

    private static String page(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body>" + body + "<script>" + script + "</script></body></html>";
    }

    private static String esc(String s) {
        // "&" is replaced first so that the entities added by the later replaces are not escaped a
        // second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String enc(String s) throws Exception {
        return java.net.URLEncoder.encode(s, "UTF-8");
    }
}
