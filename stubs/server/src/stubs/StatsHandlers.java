package stubs;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (stubs/) for the statistics servers, one instance per path: the app's event report
 * (/data/report/client) and ad log (/adlog/report), stats-lite's report (/data/client) and ad log
 * (/log/report), and /track for the tracking pings of StatisticsManager.request. Every request to
 * the path is kept as one event, its query and form fields, and answered {code:1000, count}. A
 * request with "received" in its query (GET /data/client?received) reads them back instead: a
 * JSON array of the events' fields, oldest first.
 */
class StatsHandlers implements StubServer.Handler {

    private final List<Map<String, String>> events = new ArrayList<>();

    @Override
    public synchronized Object handle(StubServer.Call call) {
        if (call.query.containsKey("received")) {
            return new ArrayList<>(events);
        }
        Map<String, String> event = new LinkedHashMap<>(call.query);
        event.putAll(call.form);
        events.add(event);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1000);
        reply.addProperty("count", events.size());
        return reply;
    }
}
