package stubs;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for the multi-app config service at /multiapps/config: it keeps one config
 * per app (packName), each publish giving it a new version.
 * <ul>
 * <li>POST, JSON body {packName, config, and other sections such as start}: publishes the app's
 * config; replies {status:"1", configVersionName}.</li>
 * <li>GET, packName and optionally configVersionName (the version the app holds): replies
 * {status:"1", configVersionName, config, ...} with the app's current config, or {status:"0",
 * configVersionName} when the app already holds it; 404 for an app with no config.</li>
 * </ul>
 */
class MultiAppConfig implements StubServer.Handler {

    private final Map<String, JsonObject> configs = new HashMap<>();
    private final Map<String, Integer> versions = new HashMap<>();

    @Override
    public synchronized Object handle(StubServer.Call call) {
        JsonObject reply = new JsonObject();
        if ("POST".equals(call.method)) {
            JsonObject body = call.json();
            if (!body.has("packName") || !body.has("config") || !body.get("config").isJsonObject()) {
                throw new StubServer.Fail(400, "needs packName and config");
            }
            String app = body.remove("packName").getAsString();
            configs.put(app, body);
            versions.merge(app, 1, Integer::sum);
            reply.addProperty("status", "1");
            reply.addProperty("configVersionName", String.valueOf(versions.get(app)));
            return reply;
        }
        String app = call.require("packName");
        if (!configs.containsKey(app)) {
            throw new StubServer.Fail(404, "no config for " + app);
        }
        String version = String.valueOf(versions.get(app));
        if (version.equals(call.query.get("configVersionName"))) {
            reply.addProperty("status", "0");
        } else {
            reply = configs.get(app).deepCopy();
            reply.addProperty("status", "1");
        }
        reply.addProperty("configVersionName", version);
        return reply;
    }
}
