package com.qk.sdk.login.bean.request;

/**
 * Asks which login ways the app supports.
 */
public class AppFeatureRequest extends BaseRequest {
}
