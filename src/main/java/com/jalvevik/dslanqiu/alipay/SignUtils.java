/*
 * Turns base64 PKCS8 private-key text into an RSA PrivateKey and signs the UTF-8 bytes of an order
 * string with SHA1withRSA, giving the signature as base64.
 */
package com.jalvevik.dslanqiu.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 订单签名：RSA-SHA1，私钥为 PKCS8 格式的 base64 文本，签名结果 base64 输出
 */
public class SignUtils {

	/**
	 * 私钥为空或无效时返回 null（MyPay.RSA_PRIVATE 目前为空）
	 */
	public static String sign(String content, String privateKey) {
		if (content == null || privateKey == null || privateKey.length() == 0) {
			return null;
		}
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			// The content is signed as UTF-8 bytes, so whoever verifies must hash the same string
			// in the same encoding.
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP leaves out line breaks, so the signature stays on one line.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
