/*
 * Thin static wrappers over Android's Base64 with the DEFAULT flag, which the other cipher classes
 * use to carry keys and signatures as strings.
 */
package com.base.common.tools.cipher;

import android.util.Base64;

/**
 * BASE64编解码
 */
public class BASE64 {
	/**
	 * 从指定字符串生成解码后的字节数组。
	 * 
	 * @param src 使用指定的字符的字符字符串
	 * @return 解码后的字节数组
	 */
	public static byte[] decodeFromString(String src) {
		return Base64.decode(src, Base64.DEFAULT);
	}

	/**
	 * 将BASE64编码的字符数组转换为对应的字节数组。
	 * 
	 * @param src 字符数组
	 * @return 字节数组
	 */
	public static byte[] decode(byte[] src) {
		return Base64.decode(src, Base64.DEFAULT);
	}

	/**
	 * 对指定数组进行编码到BASE64编码字符数组。
	 * 
	 * @param src 字节数组
	 * @return BASE64编码的字节数组。
	 */
	public static byte[] encode(byte[] src) {
		return Base64.encode(src, Base64.DEFAULT);
	}

	/**
	 * BASE64的编码字节转换为字符串。
	 * 
	 * @param src 字节数组
	 * @return 使用默认字符集的encodeBuffer字符字符串
	 */
	public static String encodeToString(byte[] src) {
		// DEFAULT wraps output at 76 characters and adds a trailing newline; the DEFAULT decoders
		// here accept such text.
		return Base64.encodeToString(src, Base64.DEFAULT);
	}
}
