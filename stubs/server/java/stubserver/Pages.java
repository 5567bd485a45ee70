// Stands in for the app's backend server: the plain HTML pages (protocol, privacy, weather live, flower
// port, news, articles, alarms, share link) and the placeholder pictures its data names.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.StandInServer.s;

final class Pages {
    private static final Pattern ITEM = Pattern.compile("(news|gzh|alarm)/(\\w+)\\.html");

    private Pages() {
    }

    static StandInServer.Reply page(StandInServer srv, String name) {
        StringBuilder b = new StringBuilder();
        switch (name) {
            case "protocol.html":
            case "privacy.html": {
                JsonObject p = srv.data.getAsJsonObject("pages").getAsJsonObject(name.replace(".html", ""));
                for (JsonElement e : p.getAsJsonArray("paragraphs")) b.append("<p>").append(esc(e.getAsString())).append("</p>");
                return html(s(p, "title"), b);
            }
            case "live.html": {
                b.append("<table border=1 cellspacing=0 cellpadding=4><tr><th>站点</th><th>天气</th><th>气温</th><th>湿度</th><th>风</th><th>空气质量</th></tr>");
                for (JsonObject st : srv.items("stations")) {
                    JsonObject c = st.getAsJsonObject("cur");
                    b.append("<tr><td>").append(esc(s(st, "name"))).append("</td><td>").append(esc(s(c, "info")))
                            .append("</td><td>").append(esc(s(c, "temperature"))).append("℃</td><td>").append(esc(s(c, "humidity")))
                            .append("%</td><td>").append(esc(s(c, "wind_direct") + s(c, "wind_power"))).append("</td><td>AQI ")
                            .append(st.get("aqi").getAsInt()).append("</td></tr>");
                }
                b.append("</table><p>更新时间：").append(StandInServer.fmt(StandInServer.now(), "yyyy-MM-dd HH:mm")).append("</p>");
                return html("天气实况", b);
            }
            case "flowerport.html": {
                JsonObject g = srv.greenhouse();
                int i = srv.slotNow();
                JsonObject x = srv.slot(i);
                b.append(img(srv, s(g, "img"))).append("<p>").append(esc(s(g, "caijiqi"))).append(" ").append(StandInServer.fmt(srv.slotTime(i), "yyyy-MM-dd HH:mm"))
                        .append("：温度").append(s(x, "temp")).append("℃，湿度").append(s(x, "humi")).append("%，CO₂ ")
                        .append(s(x, "co2")).append("ppm</p><ul>");
                for (JsonElement e : g.getAsJsonArray("thresholds")) {
                    JsonObject th = e.getAsJsonObject();
                    b.append("<li type=\"crop\" item_pk=\"").append(s(th, "id")).append("\">").append(esc(s(th, "crop")))
                            .append("：适宜温度").append(s(th, "temperature_min")).append("-").append(s(th, "temperature_max"))
                            .append("℃，湿度").append(s(th, "humidity_min")).append("-").append(s(th, "humidity_max")).append("%</li>");
                }
                b.append("</ul><p id=\"msg\"></p><script>function javacalljs(){document.getElementById('msg').innerText='';}"
                        + "function javacalljswithargs(s){document.getElementById('msg').innerText=s;}</script>");
                return html(s(g, "name"), b);
            }
            case "share.html": {
                JsonObject app = srv.data.getAsJsonObject("app");
                b.append("<p><b>").append(esc(s(app, "slogan"))).append("</b></p><p>").append(esc(s(app, "description"))).append("</p>");
                return html(s(app, "name"), b);
            }
            default:
                break;
        }
        Matcher m = ITEM.matcher(name);
        JsonObject o = !m.matches() ? null : m.group(1).equals("gzh")
                ? find(srv.data.getAsJsonObject("gzh").getAsJsonArray("articles"), m.group(2))
                : srv.find(m.group(1).equals("news") ? "news" : "alarms", m.group(2));
        if (o == null) return new StandInServer.Reply(404, "text/plain; charset=utf-8", ("no such page: " + name).getBytes(UTF_8));
        b.append("<p>").append(esc(m.group(1).equals("alarm") ? s(o, "from") : s(o, "author"))).append(" ").append(StandInServer.fmt(srv.time(o), "yyyy-MM-dd HH:mm")).append("</p>");
        if (o.has("imgs")) for (JsonElement e : o.getAsJsonArray("imgs")) b.append(img(srv, e.getAsString()));
        if (o.has("cover")) b.append(img(srv, s(o, "cover")));
        if (o.get("body").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("body")) b.append("<p>").append(esc(e.getAsString())).append("</p>");
        } else {
            b.append("<p>").append(esc(s(o, "body"))).append("</p>");
        }
        return html(s(o, "title"), b);
    }

    private static JsonObject find(Iterable<JsonElement> list, String id) {
        for (JsonElement e : list) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static String img(StandInServer srv, String name) {
        return "<img src=\"" + srv.base + "img/" + name + "\" width=\"100%\">";
    }

    private static StandInServer.Reply html(String title, CharSequence body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new StandInServer.Reply(200, "text/html; charset=utf-8", page.getBytes(UTF_8));
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A solid-colour picture whose colour follows from its name; png, jpg or gif by the extension. */
    static StandInServer.Reply image(String name) throws IOException {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase().replace("jpg", "jpeg");
        if (!Arrays.asList("png", "jpeg", "gif").contains(ext)) {
            return new StandInServer.Reply(404, "text/plain; charset=utf-8", ("no such picture: " + name).getBytes(UTF_8));
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 96];
        int h = name.hashCode();
        Arrays.fill(pixels, 0x404040 | (h & 0xbfbfbf));
        img.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, ext, out);
        return new StandInServer.Reply(200, "image/" + ext, out.toByteArray());
    }
}
