package stubs;

import com.braratra.GameConstant;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in (stubs/) for the game's resource server and the app's web pages:
 * - GET /common-center/game/getGameResourcesUrl (packName) answers the game's latest version,
 *   {code:1000, data:{version, url, md5}}: url is its zip on this server, md5 the zip's. A POST
 *   there (form version, optional md5: the md5 to announce instead) publishes a new version;
 *   until then the latest is the bundled one (GameConstant.DEFAULT_VERSION).
 * - GET /common-center/game/web.zip?version=V serves that version's zip: mphone/V/index.html,
 *   a plain page naming the version.
 * - GET /hybird/privacy and /hybird/statement: the privacy policy and user statement, plain text.
 */
public class GameHandlers implements StubServer.Handler {

    static final String RESOURCES = "/common-center/game/getGameResourcesUrl";
    static final String ZIP = "/common-center/game/web.zip";

    /** The version published last and the md5 announced for it (null: its zip's); per server. */
    static volatile String[] published;

    GameHandlers() {
        published = null;
    }

    /** What a POST to the resources path does, for a test in this JVM. */
    public static void publish(String version, String md5) {
        published = new String[]{version, md5};
    }

    @Override
    public Object handle(StubServer.Call call) throws Exception {
        switch (call.path) {
            case RESOURCES:
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 1000);
                if ("POST".equals(call.method)) {
                    publish(call.require("version"), call.form.get("md5"));
                    return reply;
                }
                call.require("packName");
                String[] latest = published != null ? published : new String[]{GameConstant.DEFAULT_VERSION, null};
                JsonObject data = new JsonObject();
                data.addProperty("version", latest[0]);
                data.addProperty("url", AdHandlers.base() + ZIP + "?version=" + latest[0]);
                data.addProperty("md5", latest[1] != null ? latest[1] : md5(zip(latest[0])));
                reply.add("data", data);
                return reply;
            case ZIP:
                return zip(call.require("version"));
            default:
                String name = call.path.endsWith("privacy") ? "Privacy policy" : "User statement";
                return name + "\n\nThe " + name.toLowerCase() + " of Sheep Master (a stand-in page of this machine's stub server).";
        }
    }

    static byte[] zip(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("mphone/" + version + "/index.html");
            entry.setTime(0); // not the clock's: the same bytes at each request, so the announced md5 holds
            zip.putNextEntry(entry);
            zip.write(("<!DOCTYPE html>\n<html>\n<head><meta charset=\"utf-8\"><title>Sheep Master</title></head>\n"
                    + "<body><h1>Sheep Master</h1><p>Game version " + version + "</p></body>\n</html>\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
