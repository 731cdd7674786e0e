package com.lorravio.actorUtils;

/**
 * One thing a customer asks for: type 0 a hamburger (name lists its ingredients, comma-separated),
 * 1 a drink, 2 a dessert, 3 a snack. flag marks it served.
 */
public class DemandInfo {
	private int type;
	private String name;
	private boolean flag;

	public DemandInfo(int type, String name) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
