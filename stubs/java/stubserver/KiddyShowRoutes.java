/*
 * The project's server stand-in (replacement of the app's own web server): the holiday show
 * (欢乐谷, api/kiddy-show*): the posts of the user's class, paged newest first, with their pictures
 * (api/media/create&appendTo=KiddyShow), likers and complaints, as BabyHolidayShow, SendContentMedia
 * and TopicDetailsAdapter call them.
 */
package stubserver;

public class KiddyShowRoutes {

    public static void register(final StubServer server) {
        final Posts posts = Posts.of(server, "KiddyShow");

        server.route("api/kiddy-show", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                if (a == null) {
                    return Posts.loginFirst();
                }
                return posts.page(a.classId, 0, (int) AccountRoutes.parseLong(req.param("page"))).toString();
            }
        });

        server.route("api/kiddy-show/create", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                if (a == null) {
                    return Posts.loginFirst();
                }
                if (req.param("content").trim().isEmpty()) {
                    return StubServer.reply(-1, "请输入内容").toString();
                }
                return StubServer.reply(0, "发表成功").put("id", posts.create(a, 0, req.param("content")).id).toString();
            }
        });

        posts.routeLikeComplaintDelete("api/kiddy-show/like", "api/kiddy-show/complaint", "api/kiddy-show/delete");
    }
}
