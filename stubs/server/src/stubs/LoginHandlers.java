package stubs;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in (stubs/) for the login SDK's sign-in server (com.qk.sdk.login.network, under
 * /common-center/login/) and the risk SDK's init path (/common-center/antifraud/init). Form
 * POSTs, answered {code, msg, data}: code 1000 with data, else 1001 (a refused request), 1002 (a
 * token that is not the user's) or 7002 (a phone bound to another account). One server's paths
 * share its accounts, SMS codes, image captchas and tokens.
 * <ul>
 * <li>feature: the login ways of the app (appId): {oneClick, visitor, weChat}, all false until
 * set; a JSON body {appId, oneClick, visitor, weChat} sets them (the service's console).</li>
 * <li>captcha/sms (phone): sends the phone a new 4-digit code, {needCaptcha:false}; while a code
 * sent to it is unused, asks for an image captcha instead, {needCaptcha:true}. No SMS leaves:
 * with "received" in the query it answers the codes sent, {phone: code}.</li>
 * <li>captcha/img (phone): a new image captcha, {image (PNG, base64), captchaId}; with
 * "received" in the query, the answers {captchaId: code}. captcha/verify (phone, captchaId,
 * code): a right answer sends the SMS code, {}.</li>
 * <li>phone (phone, code: the SMS code), onekey (loginToken from the one-click login stand-in,
 * stubs/jg), tourist (deviceId: the device's guest account): log in, data the user {guid, token,
 * nickName, phone, avatarUrl, ...} with a new token; an unknown phone gets a new account.</li>
 * <li>logout (guid, token): ends the token. bind (guid, token, phone, code): binds the phone to
 * the account. user/verify (guid, token): data true when the token is the user's. user/info:
 * the user. user/update (nickName, avatarUrl): sets them. user/avatar (image, base64): data a
 * url named by its MD5.</li>
 * <li>/common-center/antifraud/init (zenbeDexId): the device's risk id, {id}.</li>
 * </ul>
 */
class LoginHandlers implements StubServer.Handler {

    static final String BASE = "/common-center/login/";

    /**
     * One server's sign-in state. The server makes its handlers in PATHS' order: the first login
     * path's (forNewServer) starts it, the following ones share it.
     */
    static class State {
        final Map<String, JsonObject> features = new HashMap<>();
        final Map<String, JsonObject> users = new HashMap<>();
        final Map<String, String> guidByPhone = new HashMap<>();
        final Map<String, String> guidByDevice = new HashMap<>();
        final Map<String, String> guidByToken = new HashMap<>();
        final Map<String, String> smsSent = new LinkedHashMap<>();
        final Map<String, String> smsUnused = new HashMap<>();
        final Map<String, String> captchaAnswers = new LinkedHashMap<>();
        final Map<String, String> captchaPhones = new HashMap<>();
        final Map<String, String> riskIds = new HashMap<>();
    }

    private static State latest = new State();
    private static final SecureRandom random = new SecureRandom();

    private final State state;

    LoginHandlers() {
        state = latest;
    }

    static LoginHandlers forNewServer() {
        latest = new State();
        return new LoginHandlers();
    }

    @Override
    public Object handle(StubServer.Call call) throws IOException {
        synchronized (state) {
            String path = call.path.startsWith(BASE) ? call.path.substring(BASE.length()) : call.path;
            boolean received = call.query.containsKey("received");
            switch (path) {
                case "feature":
                    return feature(call);
                case "captcha/sms":
                    return received ? new LinkedHashMap<>(state.smsSent) : smsCaptcha(call.require("phone"));
                case "captcha/img":
                    return received ? new LinkedHashMap<>(state.captchaAnswers) : imgCaptcha(call.require("phone"));
                case "captcha/verify":
                    return verifyCaptcha(call);
                case "phone":
                    return loginByCode(call);
                case "onekey":
                    return loginByToken(call.require("loginToken"));
                case "tourist":
                    return login(state.guidByDevice, call.require("deviceId"), null);
                case "user/verify":
                    return ok(call.require("token").equals(token(call)));
                case "user/avatar":
                    return ok("https://micro.service.example/common-center/login/avatar/"
                            + md5(Base64.getDecoder().decode(call.require("image"))) + ".png");
                case "/common-center/antifraud/init":
                    return ok(risk(call.require("zenbeDexId")));
                default:
                    return userCall(path, call);
            }
        }
    }

    /**
     * The paths that need the user's token.
     */
    private Object userCall(String path, StubServer.Call call) {
        if (!call.require("token").equals(token(call))) {
            return fail(1002, "token invalid");
        }
        JsonObject user = state.users.get(call.require("guid"));
        switch (path) {
            case "logout":
                state.guidByToken.remove(call.require("token"));
                return ok(new JsonObject());
            case "user/info":
                return ok(user);
            case "user/update":
                user.addProperty("nickName", call.form.get("nickName"));
                user.addProperty("avatarUrl", call.form.get("avatarUrl"));
                return ok(new JsonObject());
            case "bind":
                String phone = call.require("phone");
                String owner = state.guidByPhone.get(phone);
                if (owner != null && !owner.equals(user.get("guid").getAsString())) {
                    return fail(7002, "the phone is bound to another account");
                }
                if (!useSmsCode(phone, call.require("code"))) {
                    return fail(1001, "wrong code");
                }
                state.guidByPhone.put(phone, user.get("guid").getAsString());
                user.addProperty("phone", phone);
                return ok(new JsonObject());
            default:
                throw new StubServer.Fail(404, "no such path");
        }
    }

    private Object feature(StubServer.Call call) {
        if (call.form.isEmpty() && !call.body.isEmpty()) {
            JsonObject body = call.json();
            state.features.put(body.remove("appId").getAsString(), body);
            return ok(new JsonObject());
        }
        JsonObject features = state.features.get(call.form.get("appId"));
        return ok(features != null ? features : new JsonObject());
    }

    private Object smsCaptcha(String phone) {
        JsonObject result = new JsonObject();
        result.addProperty("needCaptcha", state.smsUnused.containsKey(phone));
        if (!state.smsUnused.containsKey(phone)) {
            sendSms(phone);
        }
        return ok(result);
    }

    private void sendSms(String phone) {
        String code = digits();
        state.smsSent.put(phone, code);
        state.smsUnused.put(phone, code);
    }

    private boolean useSmsCode(String phone, String code) {
        return code.equals(state.smsUnused.get(phone)) && state.smsUnused.remove(phone) != null;
    }

    private Object imgCaptcha(String phone) throws IOException {
        String id = UUID.randomUUID().toString();
        String answer = digits();
        state.captchaAnswers.put(id, answer);
        state.captchaPhones.put(id, phone);
        JsonObject result = new JsonObject();
        result.addProperty("image", Base64.getEncoder().encodeToString(draw(answer)));
        result.addProperty("captchaId", id);
        return ok(result);
    }

    private Object verifyCaptcha(StubServer.Call call) {
        String id = call.require("captchaId");
        String phone = call.require("phone");
        if (!call.require("code").equals(state.captchaAnswers.get(id)) || !phone.equals(state.captchaPhones.get(id))) {
            return fail(1001, "wrong picture code");
        }
        state.captchaAnswers.remove(id);
        sendSms(phone);
        return ok(new JsonObject());
    }

    private Object loginByCode(StubServer.Call call) {
        String phone = call.require("phone");
        if (!useSmsCode(phone, call.require("code"))) {
            return fail(1001, "wrong code");
        }
        return login(state.guidByPhone, phone, phone);
    }

    private Object loginByToken(String loginToken) {
        if (!loginToken.startsWith("jv.")) {
            return fail(1001, "invalid login token");
        }
        String phone = new String(Base64.getDecoder().decode(loginToken.substring(3)), StandardCharsets.UTF_8);
        return login(state.guidByPhone, phone, phone);
    }

    /**
     * Logs in the account under key (a phone or a device), making it on first login, with a new
     * token.
     */
    private Object login(Map<String, String> accounts, String key, String phone) {
        String guid = accounts.get(key);
        if (guid == null) {
            guid = String.valueOf(100001 + state.users.size());
            accounts.put(key, guid);
            JsonObject user = new JsonObject();
            user.addProperty("guid", guid);
            user.addProperty("nickName", (phone == null ? "Guest" : "User") + guid);
            user.addProperty("phone", phone);
            user.addProperty("registeTs", System.currentTimeMillis());
            state.users.put(guid, user);
        }
        JsonObject user = state.users.get(guid);
        String token = UUID.randomUUID().toString();
        state.guidByToken.put(token, guid);
        user.addProperty("token", token);
        user.addProperty("loginTs", System.currentTimeMillis());
        return ok(user);
    }

    /**
     * The call's token when it is its guid's, else null.
     */
    private String token(StubServer.Call call) {
        String token = call.form.get("token");
        return token != null && call.require("guid").equals(state.guidByToken.get(token)) ? token : null;
    }

    private JsonObject risk(String zenbeDexId) {
        JsonObject result = new JsonObject();
        result.addProperty("id", state.riskIds.computeIfAbsent(zenbeDexId, id -> "rc" + UUID.randomUUID()));
        return result;
    }

    private static String digits() {
        return String.format("%04d", random.nextInt(10000));
    }

    /**
     * The code as seven-segment digits on a light background, as a PNG.
     */
    private static byte[] draw(String code) throws IOException {
        // segments a-g of 0-9, bit 0 = a (top) ... bit 6 = g (middle)
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rects = {{2, 0, 12, 3}, {13, 2, 3, 12}, {13, 16, 3, 12}, {2, 27, 12, 3}, {0, 16, 3, 12},
                {0, 2, 3, 12}, {2, 13, 12, 3}};
        BufferedImage image = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF0FF));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x5F74FF));
        for (int i = 0; i < code.length(); i++) {
            int bits = segments[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) != 0) {
                    g.fillRect(8 + 24 * i + rects[s][0], 5 + rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1000);
        reply.addProperty("msg", "ok");
        reply.add("data", new com.google.gson.Gson().toJsonTree(data));
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }
}
