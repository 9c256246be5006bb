package com.common.deeplink;

public final class R {
	public static final class drawable {
		public static final int deeplink_back_shape = 2131165303;

		public static final int ic_back_white = 2131165337;
	}

	public static final class id {
		public static final int tv_back = 2131231375;
	}

	public static final class layout {
		public static final int layout_deeplink_backview = 2131361925;
	}

	public static final class string {
		public static final int app_name = 2131492898;
	}
}
