/*
 * Returns the digest of a byte array under the algorithm named by CipherType.SHA, in one update;
 * failures propagate as exceptions.
 */
package com.base.common.tools.cipher;

import java.security.MessageDigest;

/**
 * 产生SHA摘要字节流数组的数据字节数组给定输入
 */
public class SHA {
	/**
	 * 与数据计算信息摘要字节流。
	 * 
	 * @param input 要摘要输入数据
	 * @return 消息摘要字节流
	 */
	public static byte[] digest(byte[] input) throws Exception {
		MessageDigest md = MessageDigest
				.getInstance(CipherType.SHA.getType());
		md.update(input);
		return md.digest();
	}
}
