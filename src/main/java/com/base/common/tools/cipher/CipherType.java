package com.base.common.tools.cipher;

/**
 * 加密类型: the JCA algorithm name each cipher helper of this package asks for.
 */
public enum CipherType {
	DES("DES"), Hmac_MD5("HmacMD5"), MD5("MD5"), RSA("RSA"), SHA("SHA");

	private final String type;

	CipherType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
