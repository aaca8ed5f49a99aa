/*
 * Serves the news RSS and the game-ad list as XML built from the items added here, in the order
 * added. The body is returned as UTF-8 bytes with an XML content type, and any other path gives
 * null.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the two XML feeds the benefit screens read: the news RSS of the headline service
 * (/api/news/rss/app: item title, link, category) and the game-ad list of the ad network
 * (/ad_api: Item Os, Title, Link, AdId, ImageUrl, Net). It answers from the items kept here, as
 * XML, so the app's pull parsers read them as they read the real feeds.
 */
public final class FeedApi implements AppApiServer.Area {
    public final List<String[]> news = new CopyOnWriteArrayList<>();
    public final List<String[]> gameAds = new CopyOnWriteArrayList<>();

    public void addNews(String title, String link, String category) {
        news.add(new String[]{title, link, category});
    }

    public void addGameAd(String os, String title, String link, String adId, String imageUrl, String net) {
        gameAds.add(new String[]{os, title, link, adId, imageUrl, net});
    }

    @Override
    public Object answer(AppApiServer server, String path, String body, Map<String, String> form, HttpExchange exchange) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        switch (path) {
            case "/api/news/rss/app":
                xml.append("<rss><channel><title>News</title>");
                for (String[] item : news) {
                    xml.append("<item>").append(element("title", item[0])).append(element("link", item[1]))
                            .append(element("category", item[2])).append("</item>");
                }
                xml.append("</channel></rss>");
                break;
            case "/ad_api":
                xml.append("<Response><Items>");
                for (String[] item : gameAds) {
                    xml.append("<Item>").append(element("Os", item[0])).append(element("Title", item[1]))
                            .append(element("Link", item[2])).append(element("AdId", item[3]))
                            .append(element("ImageUrl", item[4])).append(element("Net", item[5])).append("</Item>");
                }
                xml.append("</Items></Response>");
                break;
            default:
                return null;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/xml;charset=UTF-8");
        // Bytes are sent as they are, not as JSON.
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String element(String name, String text) {
        return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }
}
