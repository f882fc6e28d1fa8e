package com.fenvozo.parentclub.utils;

import java.security.MessageDigest;

/**
 * SHA1 of a password, as 40 lower-case hex digits of its UTF-8 bytes; this is what login sends.
 */
public class MySHA1 {

	public static String SHA1(String text) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] hash = md.digest(text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : hash) {
			// & 0xff stops negative bytes from sign-extending; %02x keeps the leading zero, e.g.
			// 10 gives "0a".
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
