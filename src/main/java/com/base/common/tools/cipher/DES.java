/*
 * Symmetric DES helpers whose keys travel as Base64 strings. generateKey or generateKeyFromSeed
 * produce the string, and encrypt and decrypt decode it, turn it into a DES key through toDesKey
 * and run one Cipher doFinal over the whole buffer.
 */
package com.base.common.tools.cipher;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 提供使用DES对称加密和解密的静态方法.
 */
public class DES {
	public static byte[] decrypt(byte[] data, String key) throws Exception {
		// The key string is Base64-decoded first, so it must be in the form that generateKey
		// returns.
		Key deskey = toDesKey(BASE64.decodeFromString(key));
		Cipher cipher = Cipher.getInstance(CipherType.DES.getType());
		cipher.init(Cipher.DECRYPT_MODE, deskey);
		return cipher.doFinal(data);
	}

	public static byte[] encrypt(byte[] data, String key) throws Exception {
		Key deskey = toDesKey(BASE64.decodeFromString(key));
		Cipher cipher = Cipher.getInstance(CipherType.DES.getType());
		cipher.init(Cipher.ENCRYPT_MODE, deskey);
		return cipher.doFinal(data);
	}

	/**
	 * 返回生成的随机密钥作为一个BASE64编码的字符串。
	 * 
	 * @return 密钥的BASE64编码返回值作为一个字符串
	 * @exception Exception
	 */
	public static String generateKey() throws Exception {
		return generateKeyFromSeed(null);
	}

	/**
	 * 返回生成的随机密钥作为一个BASE64编码的字符串和指定种子密钥的生成。
	 * 
	 * @param seed seed base64编码值
	 * @return 密钥的BASE64编码返回值作为一个字符串
	 * @exception Exception
	 */
	public static String generateKeyFromSeed(String seed) throws Exception {
		SecureRandom secureRandom;
		if (seed != null) {
			// A non-null seed is Base64-decoded and given to SecureRandom as seed bytes; null
			// falls back to default seeding.
			secureRandom = new SecureRandom(BASE64.decodeFromString(seed));
		} else {
			secureRandom = new SecureRandom();
		}
		KeyGenerator keyGenerator = KeyGenerator.getInstance(CipherType.DES
				.getType());
		keyGenerator.init(secureRandom);
		SecretKey secretKey = keyGenerator.generateKey();
		return BASE64.encodeToString(secretKey.getEncoded());
	}

	/**
	 * 转换为字节数组DES密钥。
	 * 
	 * @param keyData 密钥字节数组
	 * @return 将密钥的密钥
	 * @exception Exception
	 */
	public static Key toDesKey(byte[] keyData) throws Exception {
		// DESKeySpec reads the first 8 bytes and rejects shorter arrays with InvalidKeyException.
		DESKeySpec desKeySpec = new DESKeySpec(keyData);
		SecretKeyFactory secretKeyFactory = SecretKeyFactory
				.getInstance(CipherType.DES.getType());
		return secretKeyFactory.generateSecret(desKeySpec);
	}
}
