package com.jalvatro.base.model;

import java.io.Serializable;

/**
 * Stand-in for the Jalvatro ad SDK's ad entry: the app that an ad offers.
 */
public class TjAtom implements Serializable {
	private String packageName;

	public TjAtom(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}
}
