/*
 * A material record, set once and only read: its name picks atlas regions and save keys elsewhere,
 * and its price is what the shop charges per unit.
 */
package com.lorravio.actorUtils;

/**
 * One material from data/materials.json: type 0 hamburger ingredient, 1 drink, 2 dessert, 3 snack.
 */
public class MaterialsInfo {
	private int ID;
	private String name;
	private int type;
	private int price;

	public MaterialsInfo(int ID, String name, int type, int price) {
		this.ID = ID;
		this.name = name;
		this.type = type;
		this.price = price;
	}

	public int getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getPrice() {
		return price;
	}
}
