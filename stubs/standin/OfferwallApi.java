package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the offerwall SDK's API (sdkapi.offerwall.example/new/...), an area of the loopback
 * AppApiServer. It keeps the offers and, per user key, the points and each offer's stage
 * (attempted, completed, credited) in memory; the list, the detail and the join calls answer from
 * that state. The list and detail calls send their parameters as headers, the others as a form.
 */
public final class OfferwallApi implements AppApiServer.Area {
    /** An offer the wall lists. */
    public static final class Offer {
        public final String appKey;
        public final String title;
        public final String adFlag;
        public final int reward;
        public final String packageName;

        public Offer(String appKey, String title, String adFlag, int reward, String packageName) {
            this.appKey = appKey;
            this.title = title;
            this.adFlag = adFlag;
            this.reward = reward;
            this.packageName = packageName;
        }
    }

    /** The codes the SDK reads: 11 "already joined" (kept as completed), 3 "not attempted yet". */
    public static final int CODE_ALREADY_JOINED = 11;
    public static final int CODE_NOT_ATTEMPTED = 3;

    public final List<Offer> offers = new CopyOnWriteArrayList<>();
    /** Points credited, by user key. */
    public final Map<String, Integer> points = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> attempted = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> completed = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> credited = new ConcurrentHashMap<>();
    public volatile String title = "Rewards";
    public volatile String pointUnit = "P";

    public Offer addOffer(String appKey, String title, String adFlag, int reward, String packageName) {
        Offer offer = new Offer(appKey, title, adFlag, reward, packageName);
        offers.add(offer);
        return offer;
    }

    @Override
    public Object answer(AppApiServer server, String path, String body, Map<String, String> form, HttpExchange exchange)
            throws IOException {
        if (!path.startsWith("/new/")) {
            return null;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        switch (path.substring(5)) {
            case "offerSDK.pin":
                return offerList(headers.getOrDefault("usrkey", ""));
            case "partner/Banner.pin":
                return status("S", "");
            case "viewSDK.pin":
                return detail(headers.getOrDefault("usrkey", ""), headers.getOrDefault("appkey", ""));
            case "set.pin":
                return settings();
            case "attp.pin":
                return attempt(form.getOrDefault("usrkey", ""), form.getOrDefault("appkey", ""), server);
            case "comp.pin":
                return complete(form.getOrDefault("usrkey", ""), form.getOrDefault("appkey", ""));
            case "suc.pin":
                return success(form.getOrDefault("usrkey", ""), form.getOrDefault("appkey", ""));
            default:
                return null;
        }
    }

    private Offer find(String appKey) {
        for (Offer offer : offers) {
            if (offer.appKey.equals(appKey)) {
                return offer;
            }
        }
        return null;
    }

    private static boolean has(Map<String, Set<String>> stage, String user, String appKey) {
        return stage.getOrDefault(user, Set.of()).contains(appKey);
    }

    private static void add(Map<String, Set<String>> stage, String user, String appKey) {
        stage.computeIfAbsent(user, key -> ConcurrentHashMap.newKeySet()).add(appKey);
    }

    private static Map<String, Object> status(String status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        reply.put("item_list", new ArrayList<>());
        return reply;
    }

    private static Map<String, Object> code(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    /** The offers the user has not finished, with the wall's settings and the user's points. */
    private Map<String, Object> offerList(String user) {
        if (user.isEmpty()) {
            return status("F", "No user key.");
        }
        Map<String, Object> reply = status("S", "");
        reply.put("pub_title", title);
        reply.put("color_flag", "3F51B5");
        reply.put("bottom_txt", title);
        reply.put("bottom_url", "");
        reply.put("point_unit", pointUnit);
        reply.put("total_point", points.getOrDefault(user, 0));
        List<Map<String, Object>> items = new ArrayList<>();
        int order = 0;
        for (Offer offer : offers) {
            if (has(completed, user, offer.appKey)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>(offerFields(user, offer));
            item.put("ordby", order++);
            item.put("grp", "");
            item.put("target_ok_package", "");
            item.put("target_no_package", "");
            item.put("list_title", offer.title);
            item.put("list_sub_text", "");
            item.put("list_img_a", "");
            items.add(item);
        }
        reply.put("item_list", items);
        return reply;
    }

    private Map<String, Object> offerFields(String user, Offer offer) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("menu_category1", 1);
        item.put("menu_category2", 1);
        item.put("appkey", offer.appKey);
        item.put("ad_flag", offer.adFlag);
        item.put("ad_category", offer.adFlag);
        item.put("ad_category_int", "CPI".equals(offer.adFlag) ? 1 : 5);
        item.put("app_icon", "");
        item.put("app_nm", offer.title);
        item.put("action_plan", "Open " + offer.title + " to earn " + offer.reward + pointUnit + ".");
        item.put("context", offer.title + " offer");
        item.put("package_nm", offer.packageName);
        item.put("cps_flag", "N");
        item.put("try_flag", has(attempted, user, offer.appKey) ? 1 : 0);
        item.put("coin", String.valueOf(offer.reward));
        item.put("coinInt", offer.reward);
        item.put("premium_flag", 0);
        return item;
    }

    private Map<String, Object> detail(String user, String appKey) {
        Offer offer = find(appKey);
        if (offer == null) {
            return code(1, "No such offer.");
        }
        Map<String, Object> reply = code(0, "");
        reply.putAll(offerFields(user, offer));
        reply.put("complete_flag", has(completed, user, appKey) ? "Y" : "N");
        reply.put("all_attp_text", "Join");
        reply.put("ins_comp_text", "I opened it");
        reply.put("color_flag", "3F51B5");
        reply.put("icon_img", "");
        reply.put("point_unit", pointUnit);
        reply.put("list_title", offer.title);
        reply.put("view_title", offer.title);
        reply.put("view_img", "");
        reply.put("view_desc", "Earn " + offer.reward + pointUnit + " when you have done it.");
        return reply;
    }

    private Map<String, Object> settings() {
        Map<String, Object> reply = code(0, "");
        reply.put("top_title", title);
        reply.put("color_flag", "3F51B5");
        reply.put("point_unit", pointUnit);
        return reply;
    }

    /** The first step of a join: refused for an offer the user has finished already. */
    private Map<String, Object> attempt(String user, String appKey, AppApiServer server) {
        Offer offer = find(appKey);
        if (offer == null) {
            return code(1, "No such offer.");
        }
        if (has(completed, user, appKey)) {
            return code(CODE_ALREADY_JOINED, "You have already joined this offer.");
        }
        add(attempted, user, appKey);
        Map<String, Object> reply = code(0, "");
        reply.put("custom_url", server.url() + "/offers/" + appKey);
        return reply;
    }

    private Map<String, Object> complete(String user, String appKey) {
        if (has(completed, user, appKey)) {
            return code(CODE_ALREADY_JOINED, "You have already joined this offer.");
        }
        if (!has(attempted, user, appKey)) {
            return code(CODE_NOT_ATTEMPTED, "Join the offer first.");
        }
        add(completed, user, appKey);
        return code(0, "Your reward is on its way.");
    }

    /** Credits the reward once, for a completed offer. */
    private Map<String, Object> success(String user, String appKey) {
        Offer offer = find(appKey);
        if (offer == null || !has(completed, user, appKey)) {
            return code(CODE_NOT_ATTEMPTED, "The offer is not completed.");
        }
        if (!has(credited, user, appKey)) {
            add(credited, user, appKey);
            points.merge(user, offer.reward, Integer::sum);
        }
        return code(0, "");
    }
}
