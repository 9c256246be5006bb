package com.qk.sdk.core.utils;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.base.statistic.stats_own.AbstractStatistic;

public class UrlUtils {

    /**
     * Splits a url at its last "/" into (base url, path), as AbstractStatistic.UrlPair does; null
     * for no url.
     */
    public static Pair<String, String> formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        AbstractStatistic.UrlPair pair = AbstractStatistic.UrlPair.parse(url);
        return new Pair<>(pair.baseUrl, pair.path);
    }
}
