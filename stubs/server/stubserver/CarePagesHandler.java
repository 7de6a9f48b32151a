/*
 * Part of the backend stand-in (see BackendServer): the two web pages of the parents' care tab, which the app
 * loads into its WebViews (ParentsCareFragment: the hub, FormGoodHabitFragmentActivity: good habits). Plain pages
 * that call the functions the app registers as "control" (receiveInfo, jsOnclick) and define getUserInfo, which
 * the app calls back with the user, robot and baby.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class CarePagesHandler implements HttpHandler {

    static final String CONTEXT = "/lamp/app/";
    static final String HUB = "lamp/app/takeCare_KeXiaoBao/index.html";
    static final String GOOD_HABIT = "lamp/app/takeCare/goodhabit.html";

    private static final String SCRIPT = "<script>\n"
            + "function send(cmd, data, extra) {\n"
            + "  var o = {cmd: cmd, data: data};\n"
            + "  for (var k in (extra || {})) o[k] = extra[k];\n"
            + "  control.jsOnclick(JSON.stringify(o));\n"
            + "}\n"
            + "function getUserInfo(info) {\n"
            + "  if (typeof info === 'string') info = JSON.parse(info);\n"
            + "  document.getElementById('who').textContent = (info.baby_name || info.user_name || '') + ' / ' + info.device_id;\n"
            + "  var sport = document.getElementById('sport'); if (sport && info.is_sportcontrol === 0) sport.style.display = 'none';\n"
            + "  var dance = document.getElementById('dance'); if (dance && info.is_dancecontrol === 0) dance.style.display = 'none';\n"
            + "}\n"
            + "window.onload = function () { control.receiveInfo(); };\n"
            + "</script>\n";

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title>\n"
                + "<meta name=\"viewport\" content=\"width=device-width\">\n" + SCRIPT + "</head>\n<body>\n<h3>" + title
                + "</h3>\n<p id=\"who\"></p>\n" + body + "</body></html>\n";
    }

    private static String button(String id, String label, String call) {
        return "<button" + (id == null ? "" : " id=\"" + id + "\"") + " onclick=\"" + call + "\">" + label + "</button><br>\n";
    }

    static String hub() {
        String[][] pages = {{"1", "盯娃", null}, {"2", "忘事提醒", null}, {"3", "控制运动", "sport"}, {"4", "听绘本", null},
                {"5", "聊天记录", null}, {"6", "音乐舞蹈", "dance"}, {"7", "智能家居", null}, {"8", "家长管理", null}};
        StringBuilder body = new StringBuilder();
        for (String[] p : pages) {
            body.append(button(p[2], p[1], "send('openNativePage','" + p[0] + "')"));
        }
        body.append(button(null, "好习惯", "send('openWebPage','')"));
        return page("父母看护", body.toString());
    }

    static String goodHabit() {
        StringBuilder body = new StringBuilder();
        for (String habit : new String[]{"按时睡觉", "自己吃饭", "收拾玩具"}) {
            body.append(habit).append(' ').append(button(null, "点赞", "send('star','',{name:'" + habit + "'})"));
        }
        String[][] shares = {{"1", "分享到微信"}, {"2", "分享到朋友圈"}, {"3", "分享到QQ空间"}, {"4", "分享到微博"}};
        for (String[] s : shares) {
            body.append(button(null, s[1], "send('sharePage','" + s[0] + "',{url:location.href})"));
        }
        body.append(button(null, "返回", "send('back','')"));
        return page("好习惯", body.toString());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String html = path.equals(HUB) ? hub() : path.equals(GOOD_HABIT) ? goodHabit() : null;
        byte[] body = (html == null ? "no page " + path : html).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", html == null ? "text/plain" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(html == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
