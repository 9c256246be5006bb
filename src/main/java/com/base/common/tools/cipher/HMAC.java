/*
 * Creates HMAC keys as Base64 strings and signs data with them; both methods fall back to Hmac_MD5
 * when no CipherType is given.
 */
package com.base.common.tools.cipher;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC是一种消息认证码(MAC)的附加key的值输入
 * 散列函数。HMAC的实现定义的实施是根据
 * 一个标准描述称为RFC2104，并使用使用的散列函数
 * 构造的MAC。实施的方式，键的长度不是一个问题。
 */
public class HMAC {
	/**
	 * 创建一个新的密钥编码串,使用的过程和参数的值给定base64编码。
	 * 
	 * @param cipherType 加密类型
	 * @return 密钥值的字符串表示
	 */
	public static String generateKey2(CipherType cipherType) throws Exception {
		if (cipherType == null) {
			cipherType = CipherType.Hmac_MD5;
		}
		KeyGenerator keyGenerator = KeyGenerator.getInstance(cipherType
				.getType());
		// The generator runs with its default key size for the chosen algorithm.
		SecretKey secretKey = keyGenerator.generateKey();
		return BASE64.encodeToString(secretKey.getEncoded());
	}

	/**
	 * 使用指定的base64编码密钥签署指定的数据，返回签名的字节数组。
	 * 
	 * @param data 要签名的数据
	 * @param key base64编码表示的密钥值的字符串
	 * @param cipherType 加密类型
	 * @return 签名的字节数组
	 */
	public static byte[] sign(byte[] data, String key, CipherType cipherType)
			throws Exception {
		if (cipherType == null) {
			cipherType = CipherType.Hmac_MD5;
		}
		// The decoded key is tagged with the CipherType's algorithm name, and Mac.getInstance
		// reads that same name back, so the MAC algorithm always follows cipherType.
		SecretKey secretKey = new SecretKeySpec(BASE64.decodeFromString(key),
				cipherType.getType());
		Mac mac = Mac.getInstance(secretKey.getAlgorithm());
		mac.init(secretKey);
		return mac.doFinal(data);
	}
}
