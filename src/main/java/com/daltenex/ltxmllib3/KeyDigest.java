package com.daltenex.ltxmllib3;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class KeyDigest {
	/**
	 * Returns the 16-byte MD5 digest of the string's UTF-8 bytes.
	 */
	static byte[] compute(String value) {
		try {
			return MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform is required to supply MD5 and UTF-8.
			throw new InternalError();
		} catch (UnsupportedEncodingException e) {
			throw new InternalError();
		}
	}
}
