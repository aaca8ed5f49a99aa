/*
 * Answers a fixed set of /v1/member/ paths and returns null for any other path. For a known path,
 * answer parses the body as a JSON object, hands it to the matching handler, and adds the
 * request's requestId to every reply map. Members are held by the AppApiServer and reached through
 * its members, member, addEmailMember, addSnsMember and removeMember calls. Recommend codes, phone
 * numbers and referrers are kept here in maps keyed by member number, and withdrawal clears a
 * member's entries from the first two of these. A JSON field that is missing or null is read as an
 * empty string by text.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the sign-up endpoints of the app's API server (/v1/member/*): the email-in-use
 * check, the email code (issued and kept here; nothing is mailed), nickname and recommend-code
 * checks, account creation (the new member then logs in through the server's login), switching an
 * account's login method, updating its identity-checked phone number, and withdrawal. The server's
 * identity check is its own web page and is not stood in for.
 */
public final class SignUpApi implements AppApiServer.Area {
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextMemberNo = new AtomicInteger(5001);
    /** The last code issued to each email address. */
    public final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    /** Words a nickname may not hold. */
    public final List<String> prohibitedWords = new CopyOnWriteArrayList<>(List.of("admin", "운영자"));
    /** Each member's own recommend code, by member number. */
    public final Map<String, String> recommendCodes = new ConcurrentHashMap<>();
    /** The identity-checked phone number of each member, by member number. */
    public final Map<String, String> authPhoneNumbers = new ConcurrentHashMap<>();
    /** The recommend code each new member gave, by member number. */
    public final Map<String, String> recommendedBy = new ConcurrentHashMap<>();

    @Override
    public Object answer(AppApiServer server, String path, String body, Map<String, String> form, HttpExchange exchange) {
        if (!path.startsWith("/v1/member/")) {
            return null;
        }
        JsonObject request;
        switch (path) {
            case "/v1/member/account/duplicate/check":
            case "/v1/member/auth/email":
            case "/v1/member/check/prohibitedWords":
            case "/v1/member/check/recommendCode":
            case "/v1/member/create":
            case "/v1/member/update/joinPath":
            case "/v1/member/update/authPhoneNo":
            case "/v1/member/withdraw":
                request = gson.fromJson(body, JsonObject.class);
                break;
            default:
                return null;
        }
        Map<String, Object> reply;
        switch (path) {
            case "/v1/member/account/duplicate/check":
                reply = emailOf(server, text(request, "email")) != null
                        ? AppApiServer.result("ERR_1110", "This email has already joined.") : AppApiServer.result("0000", "");
                break;
            case "/v1/member/auth/email":
                reply = sendEmailCode(server, text(request, "email"));
                break;
            case "/v1/member/check/prohibitedWords":
                reply = checkNickname(server, text(request, "nickname"));
                break;
            case "/v1/member/check/recommendCode":
                reply = recommendCodes.containsValue(text(request, "recommendCode").toUpperCase(Locale.ROOT))
                        ? AppApiServer.result("0000", "") : AppApiServer.result("ERR_1113", "No member has this recommend code.");
                break;
            case "/v1/member/create":
                reply = create(server, request);
                break;
            case "/v1/member/update/joinPath":
                reply = updateJoinPath(server, request);
                break;
            case "/v1/member/update/authPhoneNo": {
                AppApiServer.Member member = server.member(text(request, "memberNo"));
                if (member == null) {
                    reply = AppApiServer.result("ERR_1006", "No such member.");
                } else {
                    authPhoneNumbers.put(member.memberNo, text(request, "authPhoneNo"));
                    reply = AppApiServer.result("0000", "");
                }
                break;
            }
            default: {
                // Withdrawal: the account is gone, so neither its login nor its email is known any more.
                AppApiServer.Member member = removeMember(server, text(request, "memberNo"));
                if (member == null) {
                    reply = AppApiServer.result("ERR_1006", "No such member.");
                } else {
                    recommendCodes.remove(member.memberNo);
                    authPhoneNumbers.remove(member.memberNo);
                    reply = AppApiServer.result("0000", "");
                }
            }
        }
        reply.put("requestId", text(request, "requestId"));
        return reply;
    }

    /** Issues a new six-digit code for the address (a later one replaces it); the reply carries it, as the app compares it itself. */
    private Map<String, Object> sendEmailCode(AppApiServer server, String email) {
        if (!email.contains("@")) {
            return AppApiServer.result("ERR_0001", "Enter your email.");
        }
        if (emailOf(server, email) != null) {
            return AppApiServer.result("ERR_1110", "This email has already joined.");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        emailCodes.put(email.toLowerCase(Locale.ROOT), code);
        System.out.println("[mail to " + email + "] code " + code);
        Map<String, Object> reply = AppApiServer.result("0000", "");
        reply.put("authCodeNo", code);
        return reply;
    }

    /** A nickname holding a prohibited word, or one another member uses, is refused. */
    private Map<String, Object> checkNickname(AppApiServer server, String nickname) {
        for (String word : prohibitedWords) {
            if (nickname.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                Map<String, Object> reply = AppApiServer.result("ERR_1112", "This name holds a word that can't be used: " + word);
                reply.put("prohibitedWords", word);
                return reply;
            }
        }
        for (AppApiServer.Member each : members(server)) {
            if (nickname.equalsIgnoreCase(each.nickname.replace(" ", ""))) {
                return AppApiServer.result("ERR_1111", "This name is already in use.");
            }
        }
        return AppApiServer.result("0000", "");
    }

    /** Creates the member: by email and password, or by the SNS account of joinPathCode and snsId. */
    private Map<String, Object> create(AppApiServer server, JsonObject request) {
        String joinPathCode = text(request, "joinPathCode");
        boolean sns = !joinPathCode.isEmpty() && !"0".equals(joinPathCode);
        String nickname = text(request, "nickname");
        String recommendCode = text(request, "recommendCode");
        if (nickname.isEmpty()) {
            return AppApiServer.result("ERR_0001", "Enter your name.");
        }
        if (!recommendCode.isEmpty() && !recommendCodes.containsValue(recommendCode)) {
            return AppApiServer.result("ERR_1113", "No member has this recommend code.");
        }
        String memberNo = String.valueOf(nextMemberNo.getAndIncrement());
        AppApiServer.Member member;
        if (sns) {
            String snsId = text(request, "snsId");
            for (AppApiServer.Member each : members(server)) {
                if (joinPathCode.equals(each.joinPathCode) && snsId.equals(each.snsId)) {
                    return AppApiServer.result("ERR_1110", "This account has already joined.");
                }
            }
            if (snsId.isEmpty()) {
                return AppApiServer.result("ERR_0001", "No SNS account.");
            }
            member = server.addSnsMember(memberNo, joinPathCode, snsId, nickname);
        } else {
            String email = text(request, "email");
            String pwd = text(request, "pwd");
            if (!email.contains("@") || pwd.isEmpty()) {
                return AppApiServer.result("ERR_0001", "Enter your email and password.");
            }
            if (emailOf(server, email) != null) {
                return AppApiServer.result("ERR_1110", "This email has already joined.");
            }
            member = server.addEmailMember(memberNo, email, pwd, nickname);
        }
        recommendCodes.put(member.memberNo, newRecommendCode());
        authPhoneNumbers.put(member.memberNo, text(request, "authPhoneNo"));
        if (!text(request, "profilePhotoUri").isEmpty()) {
            member.profilePhoto = server.url() + text(request, "profilePhotoUri");
        }
        if (!recommendCode.isEmpty()) {
            recommendedBy.put(member.memberNo, recommendCode);
        }
        return AppApiServer.result("0000", "");
    }

    /** Switches the member's login method: to the SNS account sent, or (an empty joinPathCode) to the email and password sent. */
    private Map<String, Object> updateJoinPath(AppApiServer server, JsonObject request) {
        AppApiServer.Member member = server.member(text(request, "memberNo"));
        if (member == null) {
            return AppApiServer.result("ERR_1006", "No such member.");
        }
        String joinPathCode = text(request, "joinPathCode");
        if (joinPathCode.isEmpty() || "0".equals(joinPathCode)) {
            String email = text(request, "email");
            AppApiServer.Member owner = emailOf(server, email);
            if (!email.contains("@") || text(request, "pwd").isEmpty()) {
                return AppApiServer.result("ERR_0001", "Enter your email and password.");
            }
            if (owner != null && owner != member) {
                return AppApiServer.result("ERR_1110", "This email has already joined.");
            }
            member.email = email;
            member.password = text(request, "pwd");
            member.joinPathCode = "";
            member.snsId = null;
        } else {
            member.joinPathCode = joinPathCode;
            member.snsId = text(request, "snsId");
            member.password = null;
        }
        if (!text(request, "nickname").isEmpty()) {
            member.nickname = text(request, "nickname");
        }
        return AppApiServer.result("0000", "");
    }

    /** The member who logs in with this email, or null. */
    private static AppApiServer.Member emailOf(AppApiServer server, String email) {
        for (AppApiServer.Member each : members(server)) {
            if (each.password != null && !email.isEmpty() && email.equalsIgnoreCase(each.email)) {
                return each;
            }
        }
        return null;
    }

    private static java.util.Collection<AppApiServer.Member> members(AppApiServer server) {
        return server.members();
    }

    /** Removes the member (withdrawal); null when there was none. */
    private static AppApiServer.Member removeMember(AppApiServer server, String memberNo) {
        return server.removeMember(memberNo);
    }

    private String newRecommendCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    private static String text(JsonObject request, String name) {
        return request != null && request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }
}
