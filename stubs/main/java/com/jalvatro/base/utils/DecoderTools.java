package com.jalvatro.base.utils;

/**
 * Stand-in for the Jalvatro ad SDK's string helpers.
 */
public class DecoderTools {

	/** s without its blanks (spaces, tabs, line breaks); "" for null. */
	public static String replaceBlank(String s) {
		return s == null ? "" : s.replaceAll("\\s", "");
	}
}
