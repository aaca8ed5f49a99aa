/*
 * Answers the account-finding calls from state held in memory. sendAuthSms issues a random
 * six-digit code per phone, which searchEmail or checkSms then use up once through useCode; the
 * code expires after codeValidMillis. checkSms marks the phone verified, and a logged-out password
 * update needs that mark and clears it. A logged-in check or update instead needs an access token
 * that the server maps to the memberNo given. searchPassword overwrites the member's password with
 * a random ten-character one. Lookups by phone only see members registered through addPhone, and
 * the join date kept is the time addPhone ran.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the account-finding endpoints of the app's API server: a text-message code sent to
 * the member's phone (valid for the two minutes the app counts down), the email found by nickname,
 * phone and code, the code checked before a new password, the password reset by a temporary
 * password mailed to the member, the password checked and changed by a logged-in member, and the
 * earlier versions of the terms. Members are the server's; this keeps their phones, the messages
 * and mails sent, the codes issued and the phones verified, in memory.
 */
public final class FindApi implements AppApiServer.Area {
    /** A code issued to a phone, and when. */
    private static final class Code {
        final String code;
        final long issuedAt;

        Code(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** Members who registered a phone, by phone, and the day each joined (yyyyMMddHHmmss). */
    private final Map<String, AppApiServer.Member> byPhone = new ConcurrentHashMap<>();
    private final Map<String, String> joinDates = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    /** Phones whose code was checked for a password change, until the change. */
    private final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    /** How long a code stays valid: the app counts down two minutes. */
    public volatile long codeValidMillis = 120_000;
    /** Text messages sent, "phone: text", in order (what the member's phone received). */
    public final List<String> messages = new CopyOnWriteArrayList<>();
    /** Mails sent, "email: text", in order. */
    public final List<String> mails = new CopyOnWriteArrayList<>();
    /** Earlier versions of each policy (gubun "1" to "4"): period and page address. */
    public final Map<String, List<Map<String, String>>> oldPolicies = new ConcurrentHashMap<>();

    /** Registers the member's phone (the one checked when the member joined). */
    public void addPhone(AppApiServer.Member member, String phone) {
        byPhone.put(phone, member);
        joinDates.put(member.memberNo, new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()));
    }

    public void addOldPolicy(String gubun, String period, String urlInfo) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("period", period);
        info.put("urlInfo", urlInfo);
        oldPolicies.computeIfAbsent(gubun, g -> new CopyOnWriteArrayList<>()).add(info);
    }

    /** The last code the phone received. */
    public String lastCode(String phone) {
        Code code = codes.get(phone);
        return code == null ? null : code.code;
    }

    @Override
    public Object answer(AppApiServer server, String path, String body, Map<String, String> form, HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("accessToken");
        switch (path) {
            case "/v1/member/search/sendAuthSms":
                return sendSms(json(body));
            case "/v1/member/search/email":
                return searchEmail(json(body));
            case "/v1/member/check/authSms":
                return checkSms(json(body));
            case "/v1/member/search/password":
                return searchPassword(json(body));
            case "/v1/member/check/password":
                return checkPassword(server, json(body), token);
            case "/v1/member/update/password":
                return updatePassword(server, json(body), token);
            case "/v1/setting/search/oldPolicy":
                return oldPolicy(json(body));
            default:
                return null;
        }
    }

    private JsonObject json(String body) {
        JsonObject request = gson.fromJson(body, JsonObject.class);
        return request == null ? new JsonObject() : request;
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    /** The member with this phone and nickname, or the error reply that stops the request. */
    private Object member(String phone, String nickname) {
        AppApiServer.Member member = phone.isEmpty() ? null : byPhone.get(phone);
        if (member == null || nickname.isEmpty() || !nickname.equals(member.nickname)) {
            return AppApiServer.result("ERR_1006", "No member has this nickname and phone number.");
        }
        return checked(member);
    }

    /** A restricted member (ERR_1007) or one who joined by an SNS (ERR_1116, with its path code) is refused. */
    private Object checked(AppApiServer.Member member) {
        if (member.restriction != null) {
            return AppApiServer.result("ERR_1007", "This account is restricted.");
        }
        if (!member.joinPathCode.isEmpty() && !"0".equals(member.joinPathCode)) {
            Map<String, Object> reply = AppApiServer.result("ERR_1116", "This account joined by an SNS.");
            Map<String, String> detail = new LinkedHashMap<>();
            detail.put("joinPathCode", member.joinPathCode);
            reply.put("errorDetail", detail);
            return reply;
        }
        return member;
    }

    private Object sendSms(JsonObject request) {
        String phone = text(request, "authPhoneNo");
        Object member = member(phone, text(request, "nickname"));
        if (!(member instanceof AppApiServer.Member)) {
            return member;
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, System.currentTimeMillis()));
        messages.add(phone + ": " + code);
        // No message reaches a phone here: the code is only kept in messages and printed, so it is
        // read from there or through lastCode.
        System.out.println("[text message to " + phone + "] code " + code);
        return AppApiServer.result("0000", "");
    }

    /** Null when the phone's code is the one given and still valid (it is then used up); else the error reply. */
    private Map<String, Object> useCode(String phone, String given) {
        Code code = codes.get(phone);
        if (code == null || given.isEmpty() || !code.code.equals(given)) {
            return AppApiServer.result("ERR_1004", "The code is not the one sent. Check it and try again.");
        }
        if (System.currentTimeMillis() - code.issuedAt > codeValidMillis) {
            codes.remove(phone);
            return AppApiServer.result("ERR_1005", "The code has expired. Ask for a new one.");
        }
        codes.remove(phone);
        return null;
    }

    private Object searchEmail(JsonObject request) {
        String phone = text(request, "authPhoneNo");
        Object found = member(phone, text(request, "nickname"));
        if (!(found instanceof AppApiServer.Member)) {
            return found;
        }
        Map<String, Object> error = useCode(phone, text(request, "authCodeNo"));
        if (error != null) {
            return error;
        }
        AppApiServer.Member member = (AppApiServer.Member) found;
        Map<String, Object> reply = AppApiServer.result("0000", "");
        reply.put("nickname", member.nickname);
        reply.put("joinDate", joinDates.getOrDefault(member.memberNo, ""));
        reply.put("joinPathCode", member.joinPathCode);
        reply.put("email", member.email);
        return reply;
    }

    private Object checkSms(JsonObject request) {
        String phone = text(request, "authPhoneNo");
        Map<String, Object> error = useCode(phone, text(request, "authCodeNo"));
        if (error != null) {
            return error;
        }
        verified.put(phone, true);
        return AppApiServer.result("0000", "");
    }

    /** Mails a temporary password to the member with this email and nickname; it replaces the password. */
    private Object searchPassword(JsonObject request) {
        String email = text(request, "email");
        String nickname = text(request, "nickname");
        AppApiServer.Member found = null;
        for (AppApiServer.Member each : byPhone.values()) {
            if (!email.isEmpty() && email.equals(each.email) && nickname.equals(each.nickname)) {
                found = each;
            }
        }
        if (found == null) {
            return AppApiServer.result("ERR_1006", "No member has this email and nickname.");
        }
        Object checked = checked(found);
        if (checked != found) {
            return checked;
        }
        StringBuilder temporary = new StringBuilder();
        String letters = "abcdefghijkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 10; i++) {
            temporary.append(letters.charAt(random.nextInt(letters.length())));
        }
        found.password = temporary.toString();
        mails.add(email + ": " + temporary);
        // The mail is likewise only recorded in mails and printed, and the temporary password
        // replaces the old one at once.
        System.out.println("[mail to " + email + "] temporary password " + temporary);
        return AppApiServer.result("0000", "");
    }

    /** The member of a valid access token, or null. */
    private static AppApiServer.Member session(AppApiServer server, String token, String memberNo) {
        if (token == null || !server.isValid(token) || !server.memberOf(token).equals(memberNo)) {
            return null;
        }
        return server.member(memberNo);
    }

    private static Map<String, Object> expired(String token) {
        return AppApiServer.result(token == null || token.isEmpty() ? "ERR_0101" : "ERR_0102",
                "The session has ended. Please log in again.");
    }

    private Object checkPassword(AppApiServer server, JsonObject request, String token) {
        AppApiServer.Member member = session(server, token, text(request, "memberNo"));
        if (member == null) {
            return expired(token);
        }
        return text(request, "pwd").equals(member.password) ? AppApiServer.result("0000", "")
                : AppApiServer.result("ERR_1002", "The password does not match.");
    }

    /**
     * Logged in (a token comes): the member's password, after the current one is checked when it
     * is given. Logged out: the member with the phone whose code was checked.
     */
    private Object updatePassword(AppApiServer server, JsonObject request, String token) {
        String pwd = text(request, "pwd");
        if (pwd.isEmpty()) {
            return AppApiServer.result("ERR_0400", "No new password.");
        }
        AppApiServer.Member member;
        if (token != null && !token.isEmpty()) {
            member = session(server, token, text(request, "memberNo"));
            if (member == null) {
                return expired(token);
            }
            String oldPwd = text(request, "oldPwd");
            if (!oldPwd.isEmpty() && !oldPwd.equals(member.password)) {
                return AppApiServer.result("ERR_1002", "The password does not match.");
            }
        } else {
            String phone = text(request, "authPhoneNo");
            Object found = member(phone, text(request, "nickname"));
            if (!(found instanceof AppApiServer.Member)) {
                return found;
            }
            if (verified.remove(phone) == null) {
                return AppApiServer.result("ERR_1004", "Check the code sent to the phone first.");
            }
            member = (AppApiServer.Member) found;
        }
        member.password = pwd;
        return AppApiServer.result("0000", "");
    }

    private Object oldPolicy(JsonObject request) {
        Map<String, Object> reply = AppApiServer.result("0000", "");
        reply.put("policyInfo", new ArrayList<>(oldPolicies.getOrDefault(text(request, "gubun"), List.of())));
        return reply;
    }
}
