/*
 * Implements OkHttp's CookieJar over SharedPreferences. saveFromResponse merges a response's
 * cookies into those stored for its host and writes back the unexpired ones. loadForRequest
 * returns the stored unexpired cookies that match the request URL, and stored parses a host's
 * strings back into cookies for both. Both jar methods are synchronized, so one merge's read and
 * write are not interleaved with another.
 */
package com.base.common.arch.http.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Persistent cookie store of the app's OkHttp clients: the cookies each host sets are kept in the
 * "api_cookie" preferences (one string set per host) and sent back to it until they expire.
 */
public class ApiCookie implements CookieJar {

    /**
     * Set lazily by getInstance from the application context; the constructor stays public, so
     * other instances over the same preferences can exist.
     */
    public static ApiCookie instance;

    public final SharedPreferences prefs;

    public static synchronized ApiCookie getInstance(Context context) {
        if (instance == null) {
            instance = new ApiCookie(context.getApplicationContext());
        }
        return instance;
    }

    public ApiCookie(Context context) {
        prefs = context.getSharedPreferences("api_cookie", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        // A stored cookie is dropped when any new cookie has the same name, domain and path.
        // Example: stored a=1 and b=2, the response sets a=3, so b=2 is kept and a=3 is added.
        for (Cookie old : stored(url)) {
            boolean replaced = false;
            for (Cookie cookie : cookies) {
                replaced |= cookie.name().equals(old.name()) && cookie.domain().equals(old.domain()) && cookie.path().equals(old.path());
            }
            if (!replaced) {
                kept.add(old);
            }
        }
        kept.addAll(cookies);
        Set<String> values = new HashSet<>();
        for (Cookie cookie : kept) {
            // Expiry is checked on write, so a cookie that arrives already expired is not stored.
            // Identical strings fall together in the set.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                values.add(cookie.toString());
            }
        }
        // The host's whole set is replaced; apply writes it asynchronously.
        prefs.edit().putStringSet(url.host(), values).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : stored(url)) {
            // Expired cookies are skipped here but stay stored until the next save for that host.
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    public List<Cookie> stored(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // Keyed by host alone, so a cookie is found only under the host that received it. Strings
        // Cookie.parse cannot read come back null and are skipped.
        for (String value : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, value);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
