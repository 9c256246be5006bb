package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in (stubs/) for the ad SDK's own ad server ("Boring" SSP), one instance per path:
 * - POST /ssp/position (form positionId, token, kind) sets what a position gives: "api" (an own
 *   reward video), "api_tips" (one with a tip shown first), "gdt", "kuaishou", "kuaishou_full" (full-screen), "toutiao" (the vendor's reward
 *   video), "gdt_native", "toutiao_native", "kuaishou_native" (its native ad), "task", "none"
 *   (no ad) or "error" (status 500). A position never set gives "api" with any token.
 * - POST /ssp/recom (the app's JSON request) checks the request's auth, MD5(requestId + token) of
 *   the position the requestId starts with, and answers {code, msg, data:[AdData], nextts,
 *   countdown} with one ad of the position's kind. Its tracker urls point at this server's /track,
 *   its click-status url at /ssp/click_status, its video at /ssp/video and its app at /ssp/apk.
 *   The request's includeDsp / excludeDsp (the debug screens' DSP filters, "code[.value],...")
 *   hold back an ad whose source they leave out.
 * - POST /ssp/click_status answers the click status of the title the app fills in.
 * - GET /adlog/query answers the titles of the ads this server handed out (code 1000).
 * - GET /ssp/video?seconds=N serves the video: N seconds of silence (a WAV, which a video view
 *   plays); GET /ssp/apk serves the promoted app's file.
 */
public class AdHandlers implements StubServer.Handler {

    /** The tip shown before an app's video: a 1x1 orange image, inline. */
    static final String TIP_IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4X8UAAAP1AXq2W0qXAAAAAElFTkSuQmCC";

    /** positionId → {token, kind}. */
    static final Map<String, String[]> POSITIONS = new ConcurrentHashMap<>();
    static final List<String> TITLES = new ArrayList<>();

    /** What POST /ssp/position does, for a test in this JVM. */
    public static void setPosition(String positionId, String token, String kind) {
        POSITIONS.put(positionId, new String[]{token, kind});
    }

    static String base() {
        return System.getProperty("app.server", "http://127.0.0.1:8080");
    }

    @Override
    public Object handle(StubServer.Call call) throws Exception {
        switch (call.path) {
            case "/ssp/position":
                POSITIONS.put(call.require("positionId"), new String[]{call.require("token"), call.require("kind")});
                return "{\"code\":0}";
            case "/ssp/recom":
                return recommend(call.json());
            case "/ssp/click_status":
                JsonObject status = new JsonObject();
                status.addProperty("type", "click");
                status.addProperty("value", call.query.containsKey("title") ? call.query.get("title") : call.form.get("title"));
                JsonObject result = new JsonObject();
                result.addProperty("code", "0");
                result.add("data", status);
                result.addProperty("statusCode", 200);
                return result;
            case "/adlog/query":
                JsonObject titles = new JsonObject();
                synchronized (TITLES) {
                    titles.add("titles", new com.google.gson.Gson().toJsonTree(TITLES));
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 1000);
                reply.add("data", titles);
                return reply;
            case "/ssp/video":
                return silence(Integer.parseInt(call.query.getOrDefault("seconds", "2")));
            default:
                return ("placeholder app of " + call.path).getBytes(StandardCharsets.UTF_8);
        }
    }

    private Object recommend(JsonObject request) throws Exception {
        String requestId = request.get("requestId").getAsString();
        String positionId = requestId.substring(0, Math.max(0, requestId.length() - 13));
        String[] position = POSITIONS.get(positionId);
        if (position != null && !md5(requestId + position[0]).equals(request.get("auth").getAsString())) {
            throw new StubServer.Fail(403, "bad auth");
        }
        String kind = position == null ? "api" : position[1];
        if (kind.equals("error")) {
            throw new StubServer.Fail(500, "server error");
        }
        JsonArray data = new JsonArray();
        if (!kind.equals("none")) {
            data.add(ad(positionId, kind));
        }
        // The debug screens' DSP filters (includeDsp, excludeDsp: "code[.value],..."): an ad of a
        // DSP they leave out is held back.
        if (data.size() > 0 && !dspAllowed(request, data.get(0).getAsJsonObject().get("source"))) {
            data.remove(0);
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", 0);
        result.addProperty("msg", "ok");
        result.add("data", data);
        result.addProperty("nextts", 30);
        result.addProperty("countdown", 15);
        return result;
    }

    private JsonObject ad(String positionId, String kind) {
        String adId = UUID.randomUUID().toString();
        String title = "Ad " + kind + " " + adId.substring(0, 8);
        synchronized (TITLES) {
            TITLES.add(title);
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("adId", adId);
        ad.addProperty("rid", "rid-" + adId.substring(0, 8));
        ad.addProperty("adTitle", title);
        ad.add("impressionTrackers", trackers(adId, "impression"));
        ad.add("clickTrackers", trackers(adId, "click"));
        ad.addProperty("clickStatus", base() + "/ssp/click_status?title=___TITLE___&ad=" + adId);
        if (kind.startsWith("api")) {
            ad.addProperty("type", "api");
            if (kind.equals("api_tips")) {
                JsonObject tips = new JsonObject();
                tips.addProperty("apk", TIP_IMAGE);
                ad.add("tips", tips);
            }
            ad.addProperty("source", "boring");
            ad.addProperty("adPositionId", positionId);
            ad.addProperty("adStyle", "3");
            ad.addProperty("clickUrl", base() + "/ssp/apk");
            ad.add("completeTrackers", trackers(adId, "complete"));
            JsonObject percentage = new JsonObject();
            percentage.addProperty("checkpoint", 1.0);
            percentage.add("trackers", trackers(adId, "progress"));
            JsonArray percentages = new JsonArray();
            percentages.add(percentage);
            JsonObject playTrackers = new JsonObject();
            playTrackers.add("playPercentage", percentages);
            JsonObject video = new JsonObject();
            video.addProperty("url", base() + "/ssp/video?seconds=2");
            video.addProperty("duration", 2);
            video.add("playTrackers", playTrackers);
            ad.add("incVideo", video);
        } else if (kind.equals("task")) {
            ad.addProperty("type", "task");
            ad.addProperty("isTask", true);
            ad.addProperty("adPositionId", positionId);
            ad.add("taskTrackers", trackers(adId, "task"));
        } else {
            ad.addProperty("type", "sdk");
            ad.addProperty("source", kind.replaceAll("_.*", ""));
            ad.addProperty("sdkStyle", kind.endsWith("_full") ? "FUll_VIDEO" : kind.endsWith("_native") ? "NATIVE" : "INC_VIDEO");
            // The vendor's own slot id (numeric, as Kuaishou needs).
            ad.addProperty("adPositionId", String.valueOf(4000000 + Math.abs(positionId.hashCode() % 100000)));
        }
        return ad;
    }

    /** Whether a DSP passes the request's includeDsp (when given) and excludeDsp lists. */
    static boolean dspAllowed(JsonObject request, JsonElement source) {
        String dsp = source == null ? "" : source.getAsString();
        return (!request.has("includeDsp") || dsps(request, "includeDsp").contains(dsp))
                && !dsps(request, "excludeDsp").contains(dsp);
    }

    static List<String> dsps(JsonObject request, String field) {
        List<String> codes = new ArrayList<>();
        if (request.has(field)) {
            for (String entry : request.get(field).getAsString().split(",")) {
                codes.add(entry.split("\\.")[0]);
            }
        }
        return codes;
    }

    private static JsonArray trackers(String adId, String event) {
        JsonArray array = new JsonArray();
        array.add(base() + "/track?event=" + event + "&ad=" + adId);
        return array;
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest)).toUpperCase();
    }

    /** A mono 8 kHz 8-bit WAV of the given seconds of silence. */
    static byte[] silence(int seconds) {
        int samples = 8000 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
        while (wav.hasRemaining()) {
            wav.put((byte) 0x80);
        }
        return wav.array();
    }

    // The splash ----------------------------------------------------------------------

    /** What GET /splash/get gives; see Splash. */
    static volatile String splash = "normal";

    /** What POST /splash/get does, for a test in this JVM. */
    public static void setSplash(String kind) {
        splash = kind;
    }

    /**
     * GET /splash/get (the app's splash request, with its device params) answers the splash the
     * server is set to give (POST /splash/get with form kind sets it): "normal" (the default: the
     * server's image splash), "api" (an own ad's image, with exposure and click trackers at
     * /track), "error" (status 500), or a vendor code (gdt, toutiao, kuaishou...: an ad splash
     * that vendor's SDK fills in at the ad's position). GET /splash/get?image=normal|api serves
     * that image: a plain picture, green for the server's splash, purple for an ad.
     */
    public static class Splash implements StubServer.Handler {
        @Override
        public Object handle(StubServer.Call call) throws Exception {
            if (call.method.equals("POST")) {
                splash = call.require("kind");
                return "{\"code\":0}";
            }
            if (call.query.containsKey("image")) {
                return picture(call.query.get("image").equals("api") ? 0xff8e24aa : 0xff43a047);
            }
            String kind = splash;
            if (kind.equals("error")) {
                throw new StubServer.Fail(500, "server error");
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", UUID.randomUUID().toString());
            result.addProperty("duration", 3000);
            result.addProperty("type", kind.equals("normal") ? "normal" : "ad");
            if (kind.equals("normal")) {
                result.addProperty("imageUrl", base() + "/splash/get?image=normal");
                return result;
            }
            String adId = UUID.randomUUID().toString();
            JsonObject adInfo = new JsonObject();
            adInfo.addProperty("adid", adId);
            adInfo.addProperty("adPositionId", "5" + Math.abs(adId.hashCode() % 100000));
            adInfo.addProperty("source", kind.equals("api") ? "boring" : kind);
            adInfo.add("exp", trackers(adId, "impression"));
            adInfo.add("click", trackers(adId, "click"));
            // An own ad brings its image; any other names the vendor first in its order.
            JsonArray list = new JsonArray();
            list.add(kind.equals("api") ? base() + "/splash/get?image=api" : kind);
            adInfo.add(kind.equals("api") ? "images" : "order", list);
            result.add("adInfo", adInfo);
            return result;
        }
    }

    /** A 9x16 PNG of one colour. */
    static byte[] picture(int argb) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(9, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 9; x++) {
                image.setRGB(x, y, argb);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
