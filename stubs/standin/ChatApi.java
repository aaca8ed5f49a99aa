/*
 * Answers emoticon, report, follow, deny and chatting requests from in-memory rooms and messages.
 * The answer method is synchronized, so the shared counters and lists change one call at a time.
 * Chatting, report and deny paths need a known memberNo, and room calls also need that member to
 * be in the room and not to have left it. Each member reads messages through visible, which drops
 * the ones that member deleted or reported. Reading a room moves the member's lastRead mark, which
 * drives notReadCount and readYn. Lists page 20 at a time, and a room's messages page back from
 * the newest through the lastvalue cursor.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * Stand-in for the app's chatting endpoints on the API server (app.service.example): rooms and
 * their members, messages with sequence numbers and read marks, the emoticon catalogue, follows,
 * blocks, reports and the following list, all kept in memory so that what one call writes the
 * next one reads. Messages page back from the newest, 20 at a time, behind a cursor (lastvalue).
 */
public final class ChatApi implements AppApiServer.Area {
    static final int PAGE_SIZE = 20;

    /** A chat room: its members in joining order, who left it, each one's alarm and last read message. */
    public static final class Room {
        public final String roomNo;
        public final List<String> members = new CopyOnWriteArrayList<>();
        public final Set<String> left = ConcurrentHashMap.newKeySet();
        public final Map<String, String> alarm = new ConcurrentHashMap<>();
        final Map<String, Long> lastRead = new ConcurrentHashMap<>();

        Room(String roomNo) {
            this.roomNo = roomNo;
        }
    }

    /** A message: chattingType 1 is a member's message, 2 a coupon sent and 3 a coupon asked for. */
    public static final class Message {
        public final long seq;
        public final String roomNo;
        public final String memberNo;
        public final String chattingType;
        public final String content;
        public final String imageUrl;
        public final String emoticonNo;
        public final String linkUrl;
        /** A coupon's card: its message, its goods and its button's text (null on a member's message). */
        public volatile String cardMessage, goodsName, buttonText;
        final String regDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        /** Members who deleted or reported it, and no longer see it. */
        public final Set<String> hiddenFor = ConcurrentHashMap.newKeySet();

        Message(long seq, String roomNo, String memberNo, String chattingType, String content, String imageUrl, String emoticonNo, String linkUrl) {
            this.seq = seq;
            this.roomNo = roomNo;
            this.memberNo = memberNo;
            this.chattingType = chattingType;
            this.content = content;
            this.imageUrl = imageUrl;
            this.emoticonNo = emoticonNo;
            this.linkUrl = linkUrl;
        }
    }

    public final Map<String, Room> rooms = new ConcurrentHashMap<>();
    public final List<Message> messages = new CopyOnWriteArrayList<>();
    /** Follower's number to the numbers of the members they follow. */
    public final Map<String, Set<String>> following = new ConcurrentHashMap<>();
    /** Member's number to the numbers of the members they blocked. */
    public final Map<String, Set<String>> denied = new ConcurrentHashMap<>();
    /** Reports received: memberNo, chattingSeq, reasonCode. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** The reasons a message can be reported for, by code. */
    public final Map<String, String> reasons = new LinkedHashMap<>();
    /** Emoticon categories, by number, each with its emoticons' numbers. */
    public final Map<String, List<String>> categories = new LinkedHashMap<>();
    private long lastSeq;
    private int lastRoom;
    private String host = "";

    public ChatApi() {
        reasons.put("1", "Spam or advertising");
        reasons.put("2", "Abusive words");
        reasons.put("3", "Obscene content");
        categories.put("1", new ArrayList<>(List.of("11", "12")));
        categories.put("2", new ArrayList<>(List.of("21")));
    }

    /** Opens a room of these members (the first opens it). */
    public synchronized Room openRoom(String... memberNos) {
        Room room = new Room(String.valueOf(++lastRoom));
        for (String memberNo : memberNos) {
            room.members.add(memberNo);
            room.alarm.put(memberNo, "y");
        }
        rooms.put(room.roomNo, room);
        return room;
    }

    /** A member's message into a room, as the app sends it; the sender has read it. */
    public synchronized Message post(String roomNo, String memberNo, String content) {
        return add(rooms.get(roomNo), memberNo, "1", content, null, null, null);
    }

    /** A member's photo into a room, already uploaded to imageUrl. */
    public synchronized Message postImage(String roomNo, String memberNo, String imageUrl) {
        return add(rooms.get(roomNo), memberNo, "1", "\uC774\uBBF8\uC9C0", imageUrl, null, null);
    }

    /** A coupon the gift store sent into a room (type 2) or asked for (type 3), with its page and its card's texts. */
    public synchronized Message postCoupon(String roomNo, String memberNo, String chattingType, String linkUrl, String cardMessage, String goodsName, String buttonText) {
        Message coupon = add(rooms.get(roomNo), memberNo, chattingType, null, null, null, linkUrl);
        coupon.cardMessage = cardMessage;
        coupon.goodsName = goodsName;
        coupon.buttonText = buttonText;
        return coupon;
    }

    private Message add(Room room, String memberNo, String type, String content, String imageUrl, String emoticonNo, String linkUrl) {
        Message message = new Message(++lastSeq, room.roomNo, memberNo, type, content, imageUrl, emoticonNo, linkUrl);
        messages.add(message);
        room.lastRead.put(memberNo, message.seq);
        return message;
    }

    @Override
    public synchronized Object answer(AppApiServer server, String path, String body, Map<String, String> form, HttpExchange exchange) throws IOException {
        host = server.url();
        String memberNo = form.getOrDefault("memberNo", "");
        switch (path) {
            case "/common/emoticon/categoryList":
                return emoticonCategories(server);
            case "/common/emoticon/list":
                return emoticons(server, form.getOrDefault("emoticonCategoryNo", ""));
            case "/common/report/reasonList": {
                List<Map<String, Object>> list = new ArrayList<>();
                reasons.forEach((code, content) -> list.add(Map.of("reasonCode", code, "content", content)));
                return data(AppApiServer.result("0000", ""), list);
            }
            case "/common/follow/proc":
                return follow(server, form.getOrDefault("followerMemberNo", ""), memberNo);
            case "/my/info/followingList":
                return followingList(server, memberNo, form.getOrDefault("keyword", ""), page(form));
            default:
        }
        if (!path.startsWith("/common/chatting/") && !path.startsWith("/common/report/") && !path.startsWith("/common/deny/")) {
            return null;
        }
        if (server.member(memberNo) == null) {
            return AppApiServer.result("ERR_1006", "No such member.");
        }
        switch (path) {
            case "/common/chatting/createChattingRoom":
                return createRoom(server, memberNo, form.getOrDefault("targetMemberNoArr", ""));
            case "/common/chatting/listChattingroom":
                return roomList(server, memberNo, page(form));
            case "/common/deny/proc": {
                String target = form.getOrDefault("denyMemberNo", "");
                if (server.member(target) == null) {
                    return AppApiServer.result("ERR_1006", "No such member.");
                }
                denied.computeIfAbsent(memberNo, k -> new LinkedHashSet<>()).add(target);
                return AppApiServer.result("0000", "");
            }
            case "/common/chatting/deleteChattingroom":
                for (String roomNo : form.getOrDefault("chattingroomNoArr", "").split(",")) {
                    Room room = rooms.get(roomNo.trim());
                    if (room != null && room.members.contains(memberNo)) {
                        room.left.add(memberNo);
                    }
                }
                return AppApiServer.result("0000", "");
            case "/common/chatting/deleteChatting":
            case "/common/report/check":
            case "/common/report/proc":
                return onMessage(path, memberNo, form);
            default:
        }
        Room room = rooms.get(form.getOrDefault("chattingroomNo", ""));
        if (room == null || !room.members.contains(memberNo) || room.left.contains(memberNo)) {
            return AppApiServer.result("ERR_2001", "No such chat room.");
        }
        switch (path) {
            case "/common/chatting/listChattingroomMember":
                return roomMembers(server, room, memberNo);
            case "/common/chatting/listChatting":
                return listMessages(server, room, memberNo, form);
            case "/common/chatting/sendChatting":
                return send(room, memberNo, form);
            case "/common/chatting/editChattingAlim": {
                String alarm = form.getOrDefault("alarmYn", "");
                if (!alarm.equals("y") && !alarm.equals("n")) {
                    return AppApiServer.result("ERR_0001", "alarmYn is y or n.");
                }
                room.alarm.put(memberNo, alarm);
                Map<String, Object> reply = AppApiServer.result("0000", "");
                reply.put("chattingroomNo", room.roomNo);
                reply.put("alimiYn", alarm);
                return reply;
            }
            case "/common/chatting/listChattingImage": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Message message : visible(room, memberNo)) {
                    if (message.imageUrl != null) {
                        list.add(json(server, room, message));
                    }
                }
                return paging(list, 1, "", list.size());
            }
            default:
                return AppApiServer.result("ERR_0404", "No such API: " + path);
        }
    }

    private static int page(Map<String, String> form) {
        try {
            return Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The members of the room other than the one asking, with whether they follow each. */
    private Object roomMembers(AppApiServer server, Room room, String memberNo) {
        List<Map<String, Object>> others = new ArrayList<>();
        for (String other : room.members) {
            if (!other.equals(memberNo) && !room.left.contains(other)) {
                Map<String, Object> user = profile(server, other);
                user.put("followingYn", following.getOrDefault(memberNo, Set.of()).contains(other) ? "y" : "n");
                others.add(user);
            }
        }
        Map<String, Object> reply = data(AppApiServer.result("0000", ""), others);
        reply.put("title", others.isEmpty() ? "" : others.get(0).get("nickname"));
        reply.put("alarmYn", room.alarm.getOrDefault(memberNo, "y"));
        reply.put("unreadIdx", String.valueOf(room.lastRead.getOrDefault(memberNo, 0L)));
        return reply;
    }

    /**
     * One page of the room's messages, oldest first: the newest page (page=1), the page before the
     * cursor (lastvalue), or every message after a sequence number (chattingSeq). Reading marks the
     * room read up to its newest message.
     */
    private Object listMessages(AppApiServer server, Room room, String memberNo, Map<String, String> form) {
        List<Message> all = visible(room, memberNo);
        List<Message> page;
        String cursor = "";
        String after = form.getOrDefault("chattingSeq", "");
        if (!after.isEmpty()) {
            page = new ArrayList<>();
            for (Message message : all) {
                if (message.seq > Long.parseLong(after)) {
                    page.add(message);
                }
            }
        } else {
            String before = form.getOrDefault("lastvalue", "");
            List<Message> older = new ArrayList<>();
            for (Message message : all) {
                if (before.isEmpty() || message.seq < Long.parseLong(before)) {
                    older.add(message);
                }
            }
            page = older.subList(Math.max(0, older.size() - PAGE_SIZE), older.size());
            if (older.size() > PAGE_SIZE) {
                cursor = String.valueOf(page.get(0).seq);
            }
        }
        if (!all.isEmpty()) {
            room.lastRead.merge(memberNo, all.get(all.size() - 1).seq, Math::max);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Message message : page) {
            list.add(json(server, room, message));
        }
        return paging(list, 1, cursor, all.size());
    }

    private static List<Message> visible(Room room, String memberNo, List<Message> messages) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.roomNo.equals(room.roomNo) && !message.hiddenFor.contains(memberNo)) {
                list.add(message);
            }
        }
        return list;
    }

    private List<Message> visible(Room room, String memberNo) {
        return visible(room, memberNo, messages);
    }

    /** A message as the app reads it; notReadCount counts the members still in the room who have not read it. */
    private Map<String, Object> json(AppApiServer server, Room room, Message message) {
        int unread = 0;
        for (String member : room.members) {
            if (!member.equals(message.memberNo) && !room.left.contains(member) && room.lastRead.getOrDefault(member, 0L) < message.seq) {
                unread++;
            }
        }
        Map<String, Object> json = profile(server, message.memberNo);
        json.put("chattingSeq", String.valueOf(message.seq));
        json.put("chattingType", message.chattingType);
        json.put("content", message.content);
        json.put("notReadCount", String.valueOf(unread));
        json.put("imageUrl", message.imageUrl);
        json.put("emoticonNo", message.emoticonNo);
        json.put("emoticonUrl", message.emoticonNo == null ? null : emoticonUrl(server, message.emoticonNo));
        json.put("linkUrl", message.linkUrl);
        json.put("cardMessage", message.cardMessage);
        json.put("goodsName", message.goodsName);
        json.put("buttonText", message.buttonText);
        json.put("regDate", message.regDate);
        return json;
    }

    /** A message from a member of the room: text, an emoticon or a photo; an empty one is refused. */
    private Object send(Room room, String memberNo, Map<String, String> form) {
        String content = form.getOrDefault("content", "").trim();
        String emoticonNo = form.getOrDefault("emoticonNo", "");
        String imageUrl = form.getOrDefault("imageUrl", "");
        if (content.isEmpty() && emoticonNo.isEmpty() && imageUrl.isEmpty()) {
            return AppApiServer.result("ERR_2002", "Enter a message.");
        }
        if (!emoticonNo.isEmpty() && categories.values().stream().noneMatch(list -> list.contains(emoticonNo))) {
            return AppApiServer.result("ERR_2003", "No such emoticon.");
        }
        if (imageUrl.startsWith("/")) {
            imageUrl = host + imageUrl;
        }
        Message message = add(room, memberNo, "1", content, imageUrl.isEmpty() ? null : imageUrl, emoticonNo.isEmpty() ? null : emoticonNo, null);
        Map<String, Object> reply = AppApiServer.result("0000", "");
        reply.put("chattingroomNo", room.roomNo);
        reply.put("chattingSeq", String.valueOf(message.seq));
        return reply;
    }

    /** Deleting a message or reporting it hides it from the member; a message is reported once. */
    private Object onMessage(String path, String memberNo, Map<String, String> form) {
        Message found = null;
        for (Message message : messages) {
            Room room = rooms.get(message.roomNo);
            if (String.valueOf(message.seq).equals(form.get("chattingSeq")) && room.members.contains(memberNo) && !message.hiddenFor.contains(memberNo)) {
                found = message;
            }
        }
        if (found == null) {
            return AppApiServer.result("ERR_2004", "No such message.");
        }
        boolean reported = false;
        for (Map<String, String> report : reports) {
            reported |= report.get("memberNo").equals(memberNo) && report.get("chattingSeq").equals(String.valueOf(found.seq));
        }
        if (path.endsWith("check")) {
            return reported ? AppApiServer.result("ERR_3001", "You reported this message already.") : AppApiServer.result("0000", "");
        }
        if (path.endsWith("proc")) {
            String reason = form.getOrDefault("reasonCode", "");
            if (reported || !reasons.containsKey(reason)) {
                return AppApiServer.result("ERR_3002", "This report cannot be taken.");
            }
            reports.add(Map.of("memberNo", memberNo, "chattingSeq", String.valueOf(found.seq), "reasonCode", reason));
        }
        found.hiddenFor.add(memberNo);
        return AppApiServer.result("0000", "");
    }

    /** The room of the member and the other one, as it stands or made new. */
    private Object createRoom(AppApiServer server, String memberNo, String target) {
        if (server.member(target) == null || target.equals(memberNo)) {
            return AppApiServer.result("ERR_1006", "No such member.");
        }
        Room found = null;
        for (Room room : rooms.values()) {
            if (room.members.size() == 2 && room.members.contains(memberNo) && room.members.contains(target)) {
                found = room;
            }
        }
        if (found == null) {
            found = openRoom(memberNo, target);
        }
        found.left.remove(memberNo);
        Map<String, Object> reply = AppApiServer.result("0000", "");
        reply.put("chattingroomNo", found.roomNo);
        return reply;
    }

    /** The member's rooms, the latest message first, a page at a time. */
    private Object roomList(AppApiServer server, String memberNo, int page) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Room> mine = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.members.contains(memberNo) && !room.left.contains(memberNo)) {
                mine.add(room);
            }
        }
        mine.sort((a, b) -> Long.compare(last(b, memberNo) == null ? 0 : last(b, memberNo).seq, last(a, memberNo) == null ? 0 : last(a, memberNo).seq));
        for (Room room : mine) {
            String other = room.members.stream().filter(m -> !m.equals(memberNo)).findFirst().orElse(memberNo);
            Map<String, Object> json = profile(server, other);
            Message last = last(room, memberNo);
            json.put("chattingroomNo", room.roomNo);
            json.put("title", json.get("nickname"));
            json.put("content", last == null ? "" : last.content == null ? "" : last.content);
            json.put("regDateStr", last == null ? "" : last.regDate);
            json.put("readYn", last == null || room.lastRead.getOrDefault(memberNo, 0L) >= last.seq ? "y" : "n");
            json.put("alarmYn", room.alarm.getOrDefault(memberNo, "y"));
            list.add(json);
        }
        return pageOf(list, page);
    }

    private Message last(Room room, String memberNo) {
        List<Message> list = visible(room, memberNo);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private Object follow(AppApiServer server, String follower, String target) {
        if (server.member(follower) == null || server.member(target) == null || follower.equals(target)) {
            return AppApiServer.result("ERR_1006", "No such member.");
        }
        Set<String> set = following.computeIfAbsent(follower, k -> new LinkedHashSet<>());
        Map<String, Object> reply = AppApiServer.result("0000", "");
        reply.put("rtype", set.add(target) ? "1" : set.remove(target) ? "2" : "");
        return reply;
    }

    /** The members the member follows whose nickname holds the keyword, a page at a time. */
    private Object followingList(AppApiServer server, String memberNo, String keyword, int page) {
        if (server.member(memberNo) == null) {
            return AppApiServer.result("ERR_1006", "No such member.");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        int seq = 0;
        for (String followed : following.getOrDefault(memberNo, Set.of())) {
            Map<String, Object> json = profile(server, followed);
            seq++;
            if (String.valueOf(json.get("nickname")).contains(keyword)) {
                json.put("followingSeq", String.valueOf(seq));
                json.put("greeting", "");
                json.put("hashtagWord", "");
                json.put("phoneNo", "");
                json.put("addressbookName", "");
                list.add(json);
            }
        }
        return pageOf(list, page);
    }

    /**
     * A page of the list. While more follow, page is the next page's number and lastvalue is set;
     * on the last page lastvalue is empty.
     */
    private static Map<String, Object> pageOf(List<Map<String, Object>> list, int page) {
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(list.size(), from + PAGE_SIZE);
        boolean more = to < list.size();
        return paging(new ArrayList<>(list.subList(from, to)), more ? page + 1 : page, more ? String.valueOf(page + 1) : "", list.size());
    }

    private static Map<String, Object> paging(List<Map<String, Object>> list, int page, String lastvalue, int total) {
        Map<String, Object> reply = data(AppApiServer.result("0000", ""), list);
        reply.put("page", page);
        reply.put("rows", String.valueOf(list.size()));
        reply.put("lastvalue", lastvalue);
        reply.put("totalCnt", total);
        reply.put("totalPageCnt", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        return reply;
    }

    private static Map<String, Object> data(Map<String, Object> reply, Object data) {
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> profile(AppApiServer server, String memberNo) {
        AppApiServer.Member member = server.member(memberNo);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("memberNo", memberNo);
        json.put("nickname", member == null ? "" : member.nickname);
        json.put("thumbnailUrl", member == null ? "" : member.profilePhoto);
        return json;
    }

    private Object emoticonCategories(AppApiServer server) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String no : categories.keySet()) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("emoticonCategoryNo", no);
            json.put("emoticonCategoryImageUrl", server.image("/images/emoticon/c" + no + ".png", 0x9E9E9E));
            json.put("emoticonCategoryImageUrlOn", server.image("/images/emoticon/c" + no + "on.png", 0x4A90E2));
            json.put("emoticonCategoryBrief", "Category " + no);
            list.add(json);
        }
        return data(AppApiServer.result("0000", ""), list);
    }

    private Object emoticons(AppApiServer server, String categoryNo) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String no : categories.getOrDefault(categoryNo, Collections.emptyList())) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("emoticonNo", no);
            json.put("emoticonImageUrl", emoticonUrl(server, no));
            json.put("emoticonBrief", "Emoticon " + no);
            list.add(json);
        }
        return data(AppApiServer.result("0000", ""), list);
    }

    private String emoticonUrl(AppApiServer server, String emoticonNo) {
        return server.image("/images/emoticon/" + emoticonNo + ".png", 0xFFB74D);
    }
}
