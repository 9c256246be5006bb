package com.common.unzip;

public final class R {
}
