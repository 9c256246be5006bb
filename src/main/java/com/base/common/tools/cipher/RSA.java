/*
 * Static RSA helpers that take keys as Base64 strings, with public keys in X.509 form and private
 * keys in PKCS#8 form. generateKeyPair returns a map holding both keys, and getPublicKeyString and
 * getPrivateKeyString turn its entries into those strings. Every other method decodes such a
 * string again before building a KeyFactory key. Encryption and decryption pair across the two
 * keys, so data encrypted with one key of a pair is read back with the other, and sign and verify
 * share SIGN_ALGORITHM.
 */
package com.base.common.tools.cipher;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 提供了使用RSA非对称加密和解密的静态方法。
 */
public class RSA {
	/**
	 * sign and verify must use the same algorithm; a signature made under another one will not
	 * verify.
	 */
	public static final String SIGN_ALGORITHM = "MD5withRSA";
	/**
	 * Map keys under which generateKeyPair stores the keys and under which the getter methods look
	 * them up.
	 */
	public static final String PUBLIC_KEY_NAME = "RSAPublicKey";
	public static final String PRIVATE_KEY_NAME = "RSAPrivateKey";

	/**
	 * 使用公钥校验数据的签名。
	 * 
	 * @param publicKey 公钥
	 * @param content 内容
	 * @param sign 签名
	 * @return boolean
	 */
	public static boolean verify(byte[] content, String publicKey, String sign)
			throws Exception {
		byte[] keyBytes = BASE64.decodeFromString(publicKey);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(CipherType.RSA.getType());
		PublicKey key = keyFactory.generatePublic(keySpec);
		java.security.Signature signature = Signature.getInstance(SIGN_ALGORITHM);
		signature.initVerify(key);
		signature.update(content);
		// The signature string is Base64-decoded before the check; false means the signature does
		// not match the content under this key.
		return signature.verify(BASE64.decodeFromString(sign));
	}

	/**
	 * 数据解密的公钥。
	 * 
	 * @param data 要解密的数据
	 * @param publicKey 公开密钥解密
	 * @return 解密的字节数组
	 */
	public static byte[] decryptByPublicKey(byte[] data, String publicKey)
			throws Exception {
		byte[] keyBytes = BASE64.decodeFromString(publicKey);
		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(CipherType.RSA.getType());
		Key publicK = keyFactory.generatePublic(x509EncodedKeySpec);
		// The transformation is only the key factory's algorithm name, so mode and padding are the
		// provider's defaults. Because doFinal runs once, the data must fit in one RSA block.
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		cipher.init(Cipher.DECRYPT_MODE, publicK);
		return cipher.doFinal(data);
	}

	/**
	 * 加密数据的私钥
	 * 
	 * @param data 数据
	 * @param privateKey 需要加密的私钥。
	 * @return 加密的字节数组
	 */
	public static byte[] encryptByPrivateKey(byte[] data, String privateKey)
			throws Exception {
		byte[] keyBytes = BASE64.decodeFromString(privateKey);
		PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(
				keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(CipherType.RSA.getType());
		Key privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		cipher.init(Cipher.ENCRYPT_MODE, privateK);
		return cipher.doFinal(data);
	}

	/**
	 * 使用公钥的字节数组。
	 * 
	 * @param data 要加密的数据
	 * @param publicKey Base64编码的公钥字符串的加密
	 * @return 加密的字节数组
	 */
	public static byte[] encryptByPublicKey(byte[] data, String publicKey)
			throws Exception {
		byte[] keyBytes = BASE64.decodeFromString(publicKey);
		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(CipherType.RSA.getType());
		Key publicK = keyFactory.generatePublic(x509EncodedKeySpec);
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		cipher.init(Cipher.ENCRYPT_MODE, publicK);
		return cipher.doFinal(data);
	}

	/**
	 * 使用MD5withRSA算法创建数据的数字签名
	 * 
	 * @param data 数据
	 * @param privateKey 私有key
	 * @return base64编码的签名字符串形式的数字签名
	 */
	public static String sign(byte[] data, String privateKey) throws Exception {
		byte[] b1 = BASE64.decodeFromString(privateKey);
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(b1);
		KeyFactory keyFactory = KeyFactory.getInstance(CipherType.RSA.getType());
		PrivateKey key = keyFactory.generatePrivate(keySpec);
		java.security.Signature signature = Signature.getInstance(SIGN_ALGORITHM);
		signature.initSign(key);
		signature.update(data);
		// The raw signature is returned Base64-encoded, which is the form verify expects for its
		// sign argument.
		return BASE64.encodeToString(signature.sign());
	}

	/**
	 * 获取公有密钥
	 * 
	 * @param keyMap 钥匙做
	 * @return key的公钥字节流base64编码字符串
	 */
	public static String getPublicKeyString(Map<String, Object> keyMap)
			throws Exception {
		// The map must come from generateKeyPair; a missing entry gives a null key and a
		// NullPointerException. getEncoded yields the X.509 bytes that the public-key methods
		// decode.
		Key key = (Key) keyMap.get(PUBLIC_KEY_NAME);
		return BASE64.encodeToString(key.getEncoded());
	}

	/**
	 * 使用私钥的字节数组。
	 * 
	 * @param data 要解密的数据
	 * @param privateKey 私钥base64编码字符串
	 * @return 字节数组的解密
	 */
	public static byte[] decryptByPrivateKey(byte[] data, String privateKey)
			throws Exception {
		byte[] keyBytes = BASE64.decodeFromString(privateKey);
		PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(
				keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(CipherType.RSA.getType());
		Key privateK = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
		Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		cipher.init(Cipher.DECRYPT_MODE, privateK);
		return cipher.doFinal(data);
	}

	/**
	 * 获取私钥
	 * 
	 * @param keyMap 钥匙做
	 * @return 私钥密钥字节流base64编码字符串
	 */
	public static String getPrivateKeyString(Map<String, Object> keyMap)
			throws Exception {
		// getEncoded on the private key yields PKCS#8 bytes, matching what sign and the
		// private-key cipher methods decode.
		Key key = (Key) keyMap.get(PRIVATE_KEY_NAME);
		return BASE64.encodeToString(key.getEncoded());
	}

	/**
	 * 初始化创建公钥和私钥对。
	 * 
	 * @return 初始化的钥匙做。
	 */
	public static Map<String, Object> generateKeyPair() throws Exception {
		// 得到密钥对生成RSA实例
		KeyPairGenerator keyPairGen = KeyPairGenerator
				.getInstance(CipherType.RSA.getType());
		// Keys are 2048 bits, giving a 256-byte RSA block.
		keyPairGen.initialize(2048);
		KeyPair keyPair = keyPairGen.generateKeyPair();
		//得到公钥
		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
		//得到私钥
		RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
		// The map is sized for its two entries, keyed by PUBLIC_KEY_NAME and PRIVATE_KEY_NAME.
		Map<String, Object> keys = new HashMap<String, Object>(2);
		keys.put(PUBLIC_KEY_NAME, publicKey);
		keys.put(PRIVATE_KEY_NAME, privateKey);
		return keys;
	}
}
