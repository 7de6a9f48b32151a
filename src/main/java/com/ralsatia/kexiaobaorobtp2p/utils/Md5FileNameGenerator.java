/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or an empty string if the MD5
 * algorithm cannot be obtained.
 */
package com.ralsatia.kexiaobaorobtp2p.utils;

import java.security.MessageDigest;

public class Md5FileNameGenerator{

	public static String MD5(String str){
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		
		char[] charArray = str.toCharArray();
		byte[] byteArray = new byte[charArray.length];
		
		for (int i = 0; i < charArray.length; i++){
			// Each char is narrowed to its low 8 bits, so ASCII text hashes as its usual
			// single-byte form.
			byteArray[i] = (byte) charArray[i];
		}
		byte[] md5Bytes = md5.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++){
			// Masking with 0xff turns the signed byte into 0–255. Values below 16 get a leading
			// zero, so 0x0a becomes "0a" and every byte gives two characters.
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

}
