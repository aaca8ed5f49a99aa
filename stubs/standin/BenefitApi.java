/*
 * Answers HTTP requests under /v2/offerwall/ from in-memory lists that the add methods fill, and
 * returns null for any other path. List replies leave out items whose ended flag is set. The
 * validate and info replies look an item up by the sequence number given in the JSON body, and
 * they set validateBool to false when that item is missing or ended. Every reply carries
 * appVersion and echoes the request's requestId, or an empty string when the request has none.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the benefit endpoints of the app's API server (/v2/offerwall/*): the benefit main's
 * menus, banners, alliances and shopping partners, the shopping list with its categories, and the
 * checks that an item is still running before the app opens it. Everything is kept in memory;
 * an item that was ended is left out of the lists and refused by the checks.
 */
public final class BenefitApi implements AppApiServer.Area {
    /** Fields of one listed item, in the shape the app's models read; "ended" is the server's own flag. */
    public static final class Item extends LinkedHashMap<String, Object> {
        public volatile boolean ended;

        public Item with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    private final Gson gson = new Gson();
    public final List<Item> menus = new CopyOnWriteArrayList<>();
    public final List<Item> banners = new CopyOnWriteArrayList<>();
    public final List<Item> alliances = new CopyOnWriteArrayList<>();
    public final List<Item> shopping = new CopyOnWriteArrayList<>();
    public final List<Item> categories = new CopyOnWriteArrayList<>();
    /** The oldest app version code that may open alliances and shopping partners. */
    public volatile int appVersion = 1;

    public Item addMenu(int seq, int sortNo, String mainText, String subText, int type) {
        Item menu = new Item().with("offerwallMenuSeq", seq).with("sortNo", sortNo).with("companyName", mainText)
                .with("iconImagePath", "").with("mainText", mainText).with("subText", subText).with("offerwallMenuType", type);
        menus.add(menu);
        return menu;
    }

    /** exposeLocation "1" is the banner strip the screens show. */
    public Item addBanner(int seq, int sortNo, String eventName, String linkUrl, boolean memberNoParam) {
        Item banner = new Item().with("bannerSeq", seq).with("sortNo", sortNo).with("eventName", eventName)
                .with("imagePath", "").with("linkUrl", linkUrl).with("exposeLocation", "1").with("memberNoParam", memberNoParam);
        banners.add(banner);
        return banner;
    }

    public Item addAlliance(int seq, int sortNo, String serviceName, String allianceName, String linkUrl, boolean memberNoParam) {
        Item alliance = new Item().with("allianceSeq", seq).with("sortNo", sortNo).with("serviceName", serviceName)
                .with("allianceName", allianceName).with("imagePath", "").with("adYn", "N").with("linkUrl", linkUrl)
                .with("memberNoParam", memberNoParam);
        alliances.add(alliance);
        return alliance;
    }

    public Item addShopping(int seq, int sortNo, String name, int categorySeq, String linkUrl) {
        Item item = new Item().with("sortNo", sortNo).with("shoppingSeq", seq).with("shoppingName", name)
                .with("imagePath", "").with("accumulationRate", "5").with("subText", name).with("categorySeq", categorySeq)
                .with("content", name).with("linkUrl", linkUrl);
        shopping.add(item);
        return item;
    }

    public Item addCategory(int seq, int sortNo, String name) {
        Item category = new Item().with("categorySeq", seq).with("sortNo", sortNo).with("categoryName", name);
        categories.add(category);
        return category;
    }

    @Override
    public Object answer(AppApiServer server, String path, String body, Map<String, String> form, HttpExchange exchange) {
        if (!path.startsWith("/v2/offerwall/")) {
            return null;
        }
        JsonObject request = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
        Map<String, Object> reply;
        switch (path) {
            case "/v2/offerwall/info":
                reply = AppApiServer.result("0000", "");
                reply.put("menuList", running(menus));
                reply.put("bannerList", running(banners));
                reply.put("allianceList", running(alliances));
                reply.put("shoppingList", running(shopping));
                break;
            case "/v2/offerwall/shoppingList":
                reply = AppApiServer.result("0000", "");
                reply.put("shoppingList", running(shopping));
                reply.put("categoryList", new ArrayList<>(categories));
                reply.put("bannerList", running(banners));
                break;
            case "/v2/offerwall/infoValidate": {
                // One of the three keys names the item the app is about to open.
                Item item = find(banners, "bannerSeq", request);
                item = item != null ? item : find(alliances, "allianceSeq", request);
                item = item != null ? item : find(shopping, "shoppingSeq", request);
                reply = AppApiServer.result("0000", "");
                reply.put("validateBool", item != null && !item.ended);
                break;
            }
            case "/v2/offerwall/allianceInfo": {
                Item item = find(alliances, "allianceSeq", request);
                reply = AppApiServer.result("0000", "");
                reply.put("validateBool", item != null && !item.ended);
                reply.put("allianceInfo", item);
                break;
            }
            case "/v2/offerwall/shoppingInfo": {
                Item item = find(shopping, "shoppingSeq", request);
                reply = AppApiServer.result("0000", "");
                reply.put("validateBool", item != null && !item.ended);
                reply.put("shoppingInfo", item);
                break;
            }
            default:
                return null;
        }
        reply.put("appVersion", appVersion);
        reply.put("requestId", request.has("requestId") ? request.get("requestId").getAsString() : "");
        return reply;
    }

    private static List<Item> running(List<Item> items) {
        List<Item> out = new ArrayList<>();
        for (Item item : items) {
            if (!item.ended) {
                out.add(item);
            }
        }
        return out;
    }

    private static Item find(List<Item> items, String key, JsonObject request) {
        if (!request.has(key) || request.get(key).isJsonNull()) {
            return null;
        }
        int seq = request.get(key).getAsInt();
        for (Item item : items) {
            if (((Number) item.get(key)).intValue() == seq) {
                return item;
            }
        }
        return null;
    }
}
