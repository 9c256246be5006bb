/*
 * Holds the shared media type for JSON text in UTF-8.
 */
package com.base.common.arch.http.mode;

import okhttp3.MediaType;

public class MediaTypes {
    public static final MediaType APPLICATION_JSON = MediaType.parse("application/json; charset=utf-8");
}
