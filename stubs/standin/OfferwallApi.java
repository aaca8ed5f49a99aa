/*
 * Routes every path under /new/ to a handler that works on state held in memory. The list and
 * detail calls take usrkey and appkey from the request headers, with header names lowercased; the
 * other calls read the form, and the enquiry reads a multipart body. For each user an offer moves
 * through attempt, complete and success in that order. complete needs an earlier attempt, success
 * needs completion and credits the reward to points and history only once, and completed offers
 * drop out of the list. Points are spent by usePoints or buy, and each spend is recorded as a
 * negative history entry. smsAuth buys only with the last code smsSend issued to that phone.
 * sdkKey gives each known publisher a random 32-letter key, and couponBox needs that key to
 * decrypt the user key.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the offerwall SDK's API (sdkapi.offerwall.example/new/...), an area of the loopback
 * AppApiServer. It keeps the offers and, per user key, the points and each offer's stage
 * (attempted, completed, credited) in memory; the list, the detail and the join calls answer from
 * that state. The list and detail calls send their parameters as headers, the others as a form.
 * It also keeps the ticket coupons on sale, the coupons each user bought with points, the point
 * history, the SMS codes sent to phone numbers, the enquiries, the check-in events, the CPC
 * banners, and the publisher keys it knows (only these get an SDK key and ad-point totals).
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
    /** A ticket coupon on sale; prodType 1 is exchanged at once, any other is sent to a phone. */
    public static final class Product {
        public final int cpNo;
        public final int prodType;
        public final String brand;
        public final String name;
        public final int point;

        public Product(int cpNo, int prodType, String brand, String name, int point) {
            this.cpNo = cpNo;
            this.prodType = prodType;
            this.brand = brand;
            this.name = name;
            this.point = point;
        }
    }

    /** A coupon a user bought, or a line of the point history. */
    public static final class Coupon {
        public final String pinNo;
        public final String phone;
        public final Product product;
        public final String payDate;

        Coupon(String pinNo, String phone, Product product, String payDate) {
            this.pinNo = pinNo;
            this.phone = phone;
            this.product = product;
            this.payDate = payDate;
        }
    }

    /** One move of a user's points: earned from an offer (positive) or spent on a coupon. */
    public static final class PointEntry {
        public final String title;
        public final int point;
        public final String date;

        PointEntry(String title, int point, String date) {
            this.title = title;
            this.point = point;
            this.date = date;
        }
    }

    public final List<Product> products = new CopyOnWriteArrayList<>();
    /** Coupons bought, by user key. */
    public final Map<String, List<Coupon>> coupons = new ConcurrentHashMap<>();
    public final Map<String, List<PointEntry>> history = new ConcurrentHashMap<>();
    /** The code last sent to each phone number, as its owner reads it in the SMS. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Enquiries (the form's fields), by user key. */
    public final Map<String, List<Map<String, String>>> enquiries = new ConcurrentHashMap<>();
    /** The publisher keys the server knows: only these get an SDK key and ad-point totals. */
    public final Set<String> publishers = ConcurrentHashMap.newKeySet();
    /** The SDK key handed to each publisher key, with which the coupon box request is encrypted. */
    private final Map<String, String> sdkKeys = new ConcurrentHashMap<>();
    /** A CPC banner the list shows among the offers; a tap opens its page. */
    public static final class Banner {
        public final String id;
        public final String title;
        public final String description;
        public final int reward;
        public final String clickUrl;

        Banner(String id, String title, String description, int reward, String clickUrl) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.reward = reward;
            this.clickUrl = clickUrl;
        }
    }

    public final List<Banner> banners = new CopyOnWriteArrayList<>();
    /** The check-in event of the list, and the users checked in to it. */
    public volatile String eventCode = "";
    public volatile String eventTitle = "";
    public volatile int eventReward;
    private final Map<String, Set<String>> checkedIn = new ConcurrentHashMap<>();
    public volatile String title = "Rewards";
    public volatile String pointUnit = "P";

    public Offer addOffer(String appKey, String title, String adFlag, int reward, String packageName) {
        Offer offer = new Offer(appKey, title, adFlag, reward, packageName);
        offers.add(offer);
        return offer;
    }

    public Banner addBanner(String id, String title, String description, int reward, String clickUrl) {
        Banner banner = new Banner(id, title, description, reward, clickUrl);
        banners.add(banner);
        return banner;
    }

    public Product addProduct(int cpNo, int prodType, String brand, String name, int point) {
        Product product = new Product(cpNo, prodType, brand, name, point);
        products.add(product);
        return product;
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
                return bannerList(headers.getOrDefault("usrkey", ""));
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
            case "adpoint.pin":
                return adPoint(form.getOrDefault("pubkey", ""));
            case "offer_point_lists.pin":
                return pointList(form.getOrDefault("usrkey", ""));
            case "api/tcoin/point_use_list.pin":
                return pointUseList(form.getOrDefault("usrkey", ""));
            case "api/tcoin/point_main_info.pin":
                return pointInfo(form.getOrDefault("usrkey", ""));
            case "api/tcoin/point_use_buy.pin":
                return usePoints(form.getOrDefault("usrkey", ""), form.getOrDefault("minus_point", "0"), server);
            case "offer_cs_app.pin":
                return joinedOffers(form.getOrDefault("usrkey", ""));
            case "offer_cs_reg.pin":
                return enquiry(multipart(body, exchange.getRequestHeaders().getFirst("Content-Type")));
            case "api/product/offer_total_point_prod_list.pin":
                return ticketHome(form.getOrDefault("usrkey", ""));
            case "api/product/prod_list.pin":
                return productList();
            case "api/product/prod_view.pin":
                return productView(form.getOrDefault("cp_no", ""));
            case "api/product/sms_send.pin":
                return smsSend(form.getOrDefault("phno", ""));
            case "api/product/sms_auth.pin":
                return smsAuth(form, server);
            case "api/product/prod_buy.pin":
                return buy(form.getOrDefault("usrkey", ""), form.getOrDefault("cp_no", ""), form.getOrDefault("phno", ""));
            case "api/product/kt_exchange.pin":
                return buy(form.getOrDefault("usrkey", ""), form.getOrDefault("cp_no", ""), "");
            case "sdk_key.pin":
                return sdkKey(form.getOrDefault("pubkey", ""));
            case "api/product/coupon_box.pin":
                return couponBox(form.getOrDefault("pubkey", ""), form.getOrDefault("dt", ""));
            case "offer_history.pin":
                return offerHistory(form.getOrDefault("usrkey", ""), form.getOrDefault("point_type", "0"));
            case "check_in.pin":
                return checkIn(form.getOrDefault("usrkey", ""), form.getOrDefault("event_code", ""));
            case "api/partner/offerSDK_CPS_Front.pin":
                return partnerList(form.getOrDefault("usrkey", ""));
            case "api/lguplus/viewSDK_CPA_Front.pin":
                return cpaLookup(form.getOrDefault("usrkey", ""), form.getOrDefault("coin", ""));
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
        reply.put("banner_item_list", new ArrayList<>());
        reply.put("event_banner_text", eventTitle);
        reply.put("event_icon_text", eventTitle);
        reply.put("event_code", eventCode);
        // 2 is an event the user may still check in to, 1 one done; 0 shows none.
        reply.put("event_status", eventCode.isEmpty() ? 0 : has(checkedIn, user, eventCode) ? 1 : 2);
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
        // The join link points back at this server's /offers/ path.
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
            history(user).add(new PointEntry(offer.title, offer.reward, today()));
        }
        return code(0, "");
    }

    private List<PointEntry> history(String user) {
        return history.computeIfAbsent(user, key -> new CopyOnWriteArrayList<>());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date());
    }

    /** The CPC banners, for a user's list. */
    private Map<String, Object> bannerList(String user) {
        if (user.isEmpty()) {
            return status("F", "No user key.");
        }
        Map<String, Object> reply = status("S", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Banner banner : banners) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", banner.id);
            item.put("title", banner.title);
            item.put("click_url", banner.clickUrl);
            item.put("description", banner.description);
            item.put("icon_url", "");
            item.put("call_to_action", banner.description);
            item.put("reward", banner.reward);
            item.put("impression_urls", new ArrayList<>());
            item.put("image_url", "");
            item.put("complete_flag", "N");
            items.add(item);
        }
        reply.put("item_list", items);
        return reply;
    }

    /**
     * The points the listed offers still hand out, by kind: finance, CPA, social, shopping. The
     * call carries the publisher's key only (no user key); an unknown key is refused.
     */
    private Map<String, Object> adPoint(String pubKey) {
        if (!publishers.contains(pubKey)) {
            Map<String, Object> refused = new LinkedHashMap<>();
            refused.put("status", 1);
            return refused;
        }
        int[] sums = new int[4];
        for (Offer offer : offers) {
            switch (offer.adFlag) {
                case "FINANCE": sums[0] += offer.reward; break;
                case "SOCIAL": sums[2] += offer.reward; break;
                case "CPS": sums[3] += offer.reward; break;
                default: sums[1] += offer.reward; break;
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 0);
        for (int i = 0; i < 4; i++) {
            reply.put("ad_coin" + (i + 1), sums[i]);
        }
        return reply;
    }

    /** The rewards the user was credited. */
    private Map<String, Object> pointList(String user) {
        Map<String, Object> reply = status("S", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (PointEntry entry : history(user)) {
            if (entry.point > 0) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("app_nm", entry.title);
                item.put("suc_date", entry.date);
                item.put("coin", String.valueOf(entry.point));
                items.add(item);
            }
        }
        reply.put("item_list", items);
        return reply;
    }

    /** The points the user spent, with the balance after each. */
    private Map<String, Object> pointUseList(String user) {
        Map<String, Object> reply = code(0, "");
        List<Map<String, Object>> items = new ArrayList<>();
        int balance = 0;
        for (PointEntry entry : history(user)) {
            balance += entry.point;
            if (entry.point < 0) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("history_title", entry.title);
                item.put("reg_date", entry.date);
                item.put("minus_point", String.valueOf(-entry.point));
                item.put("tmoney_point", String.valueOf(balance));
                items.add(item);
            }
        }
        reply.put("items", items);
        return reply;
    }

    private Map<String, Object> pointInfo(String user) {
        Map<String, Object> reply = code(0, "");
        reply.put("total_point", points.getOrDefault(user, 0));
        reply.put("point_unit", pointUnit);
        reply.put("desc1", "");
        reply.put("desc2", "");
        return reply;
    }

    /** Exchanges points out of the wall; refused when they are too few. */
    private synchronized Map<String, Object> usePoints(String user, String amount, AppApiServer server) {
        int point = Integer.parseInt(amount);
        int balance = points.getOrDefault(user, 0);
        if (point <= 0 || point > balance) {
            return code(3, "You do not have enough points.");
        }
        points.put(user, balance - point);
        history(user).add(new PointEntry("Points exchanged", -point, today()));
        Map<String, Object> reply = code(0, "");
        reply.put("total_point", balance - point);
        // The landing page is likewise a path on this server.
        reply.put("landing_url", server.url() + "/points/" + user);
        return reply;
    }

    /** The offers the user has joined, which an enquiry can be about. */
    private Map<String, Object> joinedOffers(String user) {
        Map<String, Object> reply = status("S", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Offer offer : offers) {
            if (has(attempted, user, offer.appKey)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("appkey", offer.appKey);
                item.put("app_nm", offer.title);
                items.add(item);
            }
        }
        reply.put("item_list", items);
        return reply;
    }

    /** The text fields of a multipart form. */
    private static Map<String, String> multipart(String body, String contentType) {
        Map<String, String> fields = new LinkedHashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4);
            fields.put(key, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }

    private Map<String, Object> enquiry(Map<String, String> fields) {
        String user = fields.getOrDefault("usrkey", "");
        if (user.isEmpty() || fields.getOrDefault("context", "").isEmpty()) {
            return status("F", "Write your question.");
        }
        enquiries.computeIfAbsent(user, key -> new CopyOnWriteArrayList<>()).add(fields);
        return status("S", "");
    }

    private Map<String, Object> productFields(Product product) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("cp_no", product.cpNo);
        item.put("prod_type", product.prodType);
        item.put("p_brand", product.brand);
        item.put("p_name", product.name);
        item.put("p_img", "");
        item.put("minus_point", product.point);
        return item;
    }

    private List<Map<String, Object>> productItems() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Product product : products) {
            items.add(productFields(product));
        }
        return items;
    }

    /** The ticket home: the user's points and the coupons on sale. */
    private Map<String, Object> ticketHome(String user) {
        Map<String, Object> reply = code(0, "");
        reply.put("top_title", title);
        reply.put("color_flag", "3F51B5");
        reply.put("point_unit", pointUnit);
        reply.put("total_point", points.getOrDefault(user, 0));
        reply.put("item_list", productItems());
        reply.put("banner_item_list", new ArrayList<>());
        reply.put("bigbanner_img", "");
        reply.put("bigbanner_url", "");
        return reply;
    }

    private Map<String, Object> productList() {
        Map<String, Object> reply = code(0, "");
        reply.put("item_list", productItems());
        return reply;
    }

    private Product product(String cpNo) {
        for (Product product : products) {
            if (String.valueOf(product.cpNo).equals(cpNo)) {
                return product;
            }
        }
        return null;
    }

    private Map<String, Object> productView(String cpNo) {
        Product product = product(cpNo);
        if (product == null) {
            return code(1, "This coupon is no longer on sale.");
        }
        Map<String, Object> reply = code(0, "");
        reply.putAll(productFields(product));
        reply.put("p_desc", product.name + " from " + product.brand + ", for " + product.point + pointUnit + ".");
        return reply;
    }

    /** Sends a new code to the phone; the phone's owner reads it from smsCodes. */
    private Map<String, Object> smsSend(String phone) {
        if (phone.length() < 8) {
            return code(1, "Check the phone number.");
        }
        smsCodes.put(phone, String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
        // No SMS is sent here: the code is only stored in smsCodes and printed.
        System.out.println("[text message to " + phone + "] code " + smsCodes.get(phone));
        return code(0, "");
    }

    /** The code sent to the phone buys the coupon for it; a wrong code buys nothing. */
    private Map<String, Object> smsAuth(Map<String, String> form, AppApiServer server) {
        String phone = form.getOrDefault("phno", "");
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(form.getOrDefault("exno", ""))) {
            return code(2, "The code is not correct.");
        }
        Map<String, Object> bought = buy(form.getOrDefault("usrkey", ""), form.getOrDefault("cp_no", ""), phone);
        if (Integer.valueOf(0).equals(bought.get("code"))) {
            smsCodes.remove(phone);
        }
        return bought;
    }

    /** Spends the user's points on the coupon; refused when they are too few. */
    private synchronized Map<String, Object> buy(String user, String cpNo, String phone) {
        Product product = product(cpNo);
        if (product == null) {
            return code(1, "This coupon is no longer on sale.");
        }
        int balance = points.getOrDefault(user, 0);
        if (balance < product.point) {
            return code(3, "You do not have enough points.");
        }
        points.put(user, balance - product.point);
        String date = today();
        history(user).add(new PointEntry(product.name, -product.point, date));
        Coupon coupon = new Coupon(String.format("%04d-%04d-%04d", ThreadLocalRandom.current().nextInt(10_000),
                ThreadLocalRandom.current().nextInt(10_000), ThreadLocalRandom.current().nextInt(10_000)), phone, product, date);
        coupons.computeIfAbsent(user, key -> new CopyOnWriteArrayList<>()).add(coupon);
        Map<String, Object> reply = code(0, "");
        reply.putAll(couponFields(coupon));
        reply.put("p_desc", product.name + " from " + product.brand + ".");
        return reply;
    }

    private Map<String, Object> couponFields(Coupon coupon) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("pin_no", coupon.pinNo);
        item.put("pay_date", coupon.payDate);
        item.put("expire_date", "");
        item.put("p_brand", coupon.product.brand);
        item.put("p_name", coupon.product.name);
        item.put("p_img", "");
        item.put("minus_point", coupon.product.point);
        return item;
    }

    private Map<String, Object> sdkKey(String pubKey) {
        if (!publishers.contains(pubKey)) {
            return code(1, "No such publisher key.");
        }
        Map<String, Object> reply = code(0, "");
        reply.put("sdk_key", sdkKeys.computeIfAbsent(pubKey, key -> {
            StringBuilder sdkKey = new StringBuilder();
            for (int i = 0; i < 32; i++) {
                sdkKey.append((char) ('a' + ThreadLocalRandom.current().nextInt(26)));
            }
            return sdkKey.toString();
        }));
        return reply;
    }

    /**
     * The user's coupons. The user key comes encrypted (AES/CBC with the publisher's SDK key, its
     * first 16 characters the IV) as "usrkey=..., ts=...", URL-encoded once more inside the form.
     */
    private Map<String, Object> couponBox(String pubKey, String dt) {
        String user = null;
        String sdkKey = sdkKeys.get(pubKey);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sdkKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(sdkKey.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            byte[] data = Base64.getMimeDecoder().decode(URLDecoder.decode(dt, StandardCharsets.UTF_8));
            for (String pair : new String(cipher.doFinal(data), StandardCharsets.UTF_8).split(",")) {
                String[] keyValue = pair.trim().split("=", 2);
                if (keyValue.length == 2 && keyValue[0].equals("usrkey")) {
                    user = keyValue[1];
                }
            }
        } catch (Exception e) {
            return code(1, "The request could not be read.");
        }
        if (user == null) {
            return code(1, "The request could not be read.");
        }
        Map<String, Object> reply = code(0, "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Coupon coupon : coupons.getOrDefault(user, List.of())) {
            Map<String, Object> item = couponFields(coupon);
            item.put("kt_shop_text", coupon.product.brand);
            item.put("kt_shop_url", "");
            items.add(item);
        }
        reply.put("item_list", items);
        return reply;
    }

    /** The point history of the ticket screens: 0 all, 1 earned, 2 spent. */
    private Map<String, Object> offerHistory(String user, String pointType) {
        Map<String, Object> reply = code(0, "");
        reply.put("start_date", "");
        reply.put("end_date", today());
        reply.put("total_point", points.getOrDefault(user, 0));
        List<Map<String, Object>> items = new ArrayList<>();
        for (PointEntry entry : history(user)) {
            int type = entry.point > 0 ? 1 : 2;
            if (!"0".equals(pointType) && !String.valueOf(type).equals(pointType)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("point_type", type);
            item.put("period_type", 0);
            item.put("reg_date", entry.date);
            item.put("expire_date", "");
            item.put("title", entry.title);
            item.put("status", type == 1 ? "earned" : "used");
            item.put("point", Math.abs(entry.point));
            items.add(item);
        }
        reply.put("item_list", items);
        return reply;
    }

    /** Checks the user in to the event once, crediting its reward; a second time is answered 11. */
    private synchronized Map<String, Object> checkIn(String user, String event) {
        if (event.isEmpty() || !event.equals(eventCode)) {
            return code(1, "This event has ended.");
        }
        boolean again = has(checkedIn, user, event);
        Map<String, Object> reply = code(again ? CODE_ALREADY_JOINED : 0, again ? "You have already checked in." : "");
        if (!again) {
            add(checkedIn, user, event);
            points.merge(user, eventReward, Integer::sum);
            history(user).add(new PointEntry(eventTitle, eventReward, today()));
        }
        reply.put("event_banner_text", eventTitle);
        reply.put("event_icon_text", eventTitle);
        reply.put("event_code", event);
        reply.put("event_status", 1);
        return reply;
    }

    /** The partner (CPS) products first, then the other offers, for the bridge screen's two lists. */
    private Map<String, Object> partnerList(String user) {
        Map<String, Object> reply = offerList(user);
        if (!"S".equals(reply.get("status"))) {
            return reply;
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> items = (List<Map<String, Object>>) reply.get("item_list");
        for (Map<String, Object> item : items) {
            boolean cps = "CPS".equals(item.get("ad_flag"));
            item.put("cps_flag", cps ? "Y" : "N");
            item.put("bridge_type", cps ? 2 : 1);
        }
        return reply;
    }

    /**
     * The key of the first CPA offer the user has not finished that pays at least the coins asked
     * for; a request without a user key, or one no such offer answers, is refused.
     */
    private Map<String, Object> cpaLookup(String user, String coin) {
        if (user.isEmpty() || !coin.matches("-?\\d+")) {
            return code(1, "No user key or coin amount.");
        }
        int wanted = Integer.parseInt(coin);
        for (Offer offer : offers) {
            if ("CPA".equals(offer.adFlag) && offer.reward >= wanted && !has(completed, user, offer.appKey)) {
                Map<String, Object> reply = code(0, "");
                reply.put("appkey", offer.appKey);
                return reply;
            }
        }
        return code(1, "No such offer.");
    }
}
