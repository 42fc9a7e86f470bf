package com.jalvevik.dslanqiu.utils;

import java.security.MessageDigest;

/**
 * 摘要工具：MD5 与 SHA-1，结果为小写十六进制字符串。
 * The login hash is MD5(MD5(SHA(password)) + nonce), built by the callers from these two.
 */
public class MD5 {

	/**
	 * 32 位小写十六进制 MD5（UTF-8 字节），例如 "abc" 得到 "900150983cd24fb0d6963f7d28e17f72"。
	 */
	public static String getMD5(String str) {
		return digest("MD5", str);
	}

	/**
	 * 40 位小写十六进制 SHA-1（UTF-8 字节）。
	 */
	public static String encryptToSHA(String str) {
		return digest("SHA-1", str);
	}

	private static String digest(String algorithm, String str) {
		byte[] bytes;
		try {
			bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes("UTF-8"));
		} catch (Exception e) {
			// MD5、SHA-1 与 UTF-8 在每个平台上都有，这里不会发生
			throw new IllegalStateException(e);
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xF, 16));
			sb.append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}
}
