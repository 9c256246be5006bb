/*
 * Computes MD5 digests of byte arrays, streams and files. hexDigest and digest handle an array in
 * one update, while the file methods open a stream and pass it to digestStream, which reads it in
 * buffer-sized chunks. Every method returns null instead of throwing when the algorithm, the
 * reading or the input fails.
 */
package com.base.common.tools.cipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5散列
 */
public class MD5 {
	/**
	 * 与数据计算MD5摘要后将消息摘要字节数组字符串。
	 * 
	 * @param data 要摘要的数据
	 * @return 将使用hexa十进制打印字符的消息摘要
	 */
	public static String hexDigest(byte[] data) {
		char[] HEX_CODES = "0123456789abcdef".toCharArray();
		try {
			//从指定的字节数组产生md5消息摘要
			MessageDigest digest = MessageDigest.getInstance(CipherType.MD5
					.getType());
			//更新与使用指定字节数组摘要
			digest.update(data);
			byte[] hash = digest.digest();
			char[] buf = new char[hash.length * 2];
			// Each byte yields two lowercase hex characters, high nibble first. For byte 0xAB,
			// (hash[i] >>> 4) & 0xf is 10, giving 'a', and hash[i] & 0xf is 11, giving 'b'. The
			// mask drops the sign bits that widening a negative byte brings in.
			for (int i = 0, x = 0; i < hash.length; i++) {
				//提取指定的字节的高4位
				buf[x++] = HEX_CODES[(hash[i] >>> 4) & 0xf];
				//提取指定字节的低4位
				buf[x++] = HEX_CODES[hash[i] & 0xf];
			}
			return new String(buf);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 计算数据的MD5摘要。
	 * 
	 * @param input 要做一个摘要的数据
	 * @return 符合RFC的消息摘要字节数组
	 */
	// 计算消息摘要;摘要计算后，状态自动重定向的实例可以重用到另一个消息摘要
	public static byte[] digest(byte[] input) {
		try {
			//从指定的字节数组产生md5消息摘要
			MessageDigest md = MessageDigest.getInstance(CipherType.MD5
					.getType());
			//更新与使用指定字节数组摘要
			md.update(input);
			return md.digest();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 消息摘要的字节流。
	 * 
	 * @param data 指定输入流数据
	 * @param numBytes 读取缓冲区的大小
	 * @return 将十六进制的消息摘要表示为小写十六进制字符串
	 */
	public static String digestStream(InputStream data, int numBytes) {
		if (data == null || numBytes <= 0) {
			return null;
		}
		try {
			MessageDigest messageDigest = MessageDigest
					.getInstance(CipherType.MD5.getType());
			StringBuilder result = new StringBuilder(32);
			byte[] buffer = new byte[numBytes];
			int bytesRead;
			// 读取指定字节数
			while ((bytesRead = data.read(buffer)) != -1) {
				// 更新与使用指定字节数组摘要，开始从指定的偏移量，并在
				// 指定的len字节
				messageDigest.update(buffer, 0, bytesRead);
			}
			for (byte b : messageDigest.digest()) {
				// Adding 0x100 keeps a leading zero: byte 0x0f becomes 0x10f, printed as "10f",
				// and substring(1) leaves "0f".
				result.append(Integer.toString((b & 0xff) + 0x100, 16)
						.substring(1));
			}
			return result.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 计算消息摘要从文件路径信息。
	 * 
	 * @param dataFilePath 要为其计算摘要的文件路径
	 * @return 将十六进制的消息摘要表示为小写十六进制字符串
	 */
	public static String digestFilePath(String dataFilePath) {
		if (dataFilePath == null) {
			return null;
		}
		File file = new File(dataFilePath);
		if (file.exists()) {
			// Files are digested with a read buffer of at most 100 KB.
			return digestFileWithLimit(file, 100 * 1024);
		} else {
			return null;
		}
	}

	/**
	 * 计算消息摘要文件的数据。
	 * 
	 * @param dataFile 要为其计算摘要的文件
	 * @return 将十六进制的消息摘要表示为小写十六进制字符串
	 */
	public static String digestFile(File dataFile) {
		return digestFileWithLimit(dataFile, 100 * 1024);
	}

	/**
	 * 计算消息摘要从file-based数据。
	 * 
	 * @param dataFile 要为其计算摘要的文件
	 * @param maxBytes 受限要处理的字节数组的大小
	 * @return 将十六进制的消息摘要表示为小写十六进制字符串
	 */
	public static String digestFileWithLimit(File dataFile, int maxBytes) {
		if (dataFile == null || maxBytes <= 0 || !dataFile.exists()) {
			return null;
		}
		FileInputStream is = null;
		try {
			is = new FileInputStream(dataFile);
			// maxBytes only caps the read buffer, and digestStream still reads the whole file. An
			// empty file gives a buffer size of 0, which digestStream answers with null.
			return digestStream(is, (int) (maxBytes > dataFile.length() ? dataFile
					.length() : maxBytes));
		} catch (Exception e) {
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ex) {
				}
			}
		}
	}
}
