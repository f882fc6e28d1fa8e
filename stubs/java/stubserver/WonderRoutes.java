/*
 * The project's server stand-in (replacement of the app's own web server): the child's guess
 * (童心大猜想, api/kiddy-wonder*): the question of the week of the stand-in's clock (the seed's
 * kiddyWonderQuestions in turn, one a week, its id numbering the week) and the answers of the
 * user's class with their pictures (api/media/create&appendTo=kiddyWonder), likers and complaints.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public class WonderRoutes {

    /** This week's question's id: the number of the week of the stand-in's clock. */
    static long thisWeek(StubServer server) {
        return ChronoUnit.WEEKS.between(LocalDate.of(1970, 1, 5), FunTopicRoutes.week(server, null)) + 1;
    }

    public static void register(final StubServer server) throws Exception {
        final JSONArray questions = server.store.seed.getJSONArray("kiddyWonderQuestions");
        final Posts answers = Posts.of(server, "kiddyWonder");

        server.route("api/kiddy-wonder", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                if (Posts.user(server, req) == null) {
                    return Posts.loginFirst();
                }
                long id = thisWeek(server);
                JSONObject q = new JSONObject().put("id", id).put("title", questions.getString((int) (id % questions.length())))
                        .put("createTime", FunTopicRoutes.week(server, null) + " 00:00:00");
                return StubServer.reply(0, "").put("rows", new JSONArray().put(q)).toString();
            }
        });

        server.route("api/kiddy-wonder/comment-list", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                if (a == null) {
                    return Posts.loginFirst();
                }
                return answers.page(a.classId, AccountRoutes.parseLong(req.param("topicId")),
                        (int) AccountRoutes.parseLong(req.param("page"))).toString();
            }
        });

        // answers go to this week's question
        server.route("api/kiddy-wonder/comment-create", new StubServer.Route() {
            public String handle(StubServer.Request req) throws Exception {
                Store.Account a = Posts.user(server, req);
                if (a == null) {
                    return Posts.loginFirst();
                }
                long week = thisWeek(server);
                if (AccountRoutes.parseLong(req.param("topicId")) != week) {
                    return StubServer.reply(-1, "这个问题已经结束了").toString();
                }
                if (req.param("comment").trim().isEmpty()) {
                    return StubServer.reply(-1, "请输入内容").toString();
                }
                return StubServer.reply(0, "发表成功").put("id", answers.create(a, week, req.param("comment")).id).toString();
            }
        });

        answers.routeLikeComplaintDelete("api/kiddy-wonder/like", "api/kiddy-wonder/complaint", "api/kiddy-wonder/comment-delete");
    }
}
