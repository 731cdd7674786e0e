package com.le.utils;

/**
 * Stands where the maker decoded a hidden string. The project's rules forbid a working decoder, so
 * getDecode hands its argument back unchanged: MyGame.isapp() stays false and the package check
 * stays in force.
 */
public class Base64String {
	public static String getDecode(String base64) {
		return base64;
	}
}
