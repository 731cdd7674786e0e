package com.lorravio.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorravio.actorUtils.GHamburgGroup;
import com.lorravio.actorUtils.MaterialsActor;

/**
 * The hamburger being made on the tray, stacked from the chosen ingredients.
 */
public class GDoingLayer extends Group {
	String choose;
	GHamburgGroup hamburgGroup;

	public GDoingLayer() {
		setTouchable(Touchable.disabled);
		clearChoose();
	}

	public void addMaterial(String name) {
		choose += name + ",";
		hamburgGroup.doHamburg(choose);
	}

	/**
	 * Hands the hamburger over and starts a new one; null when nothing is stacked.
	 */
	public GHamburgGroup takeHamburg() {
		if (choose.length() == 0)
			return null;
		GHamburgGroup hamburg = hamburgGroup;
		clearChoose();
		return hamburg;
	}

	public MaterialsActor findMaterialsActor(String name) {
		return hamburgGroup.findMaterialsActor(name);
	}

	public void clearChoose() {
		choose = "";
		if (hamburgGroup != null)
			hamburgGroup.remove();
		hamburgGroup = new GHamburgGroup();
		addActor(hamburgGroup);
	}
}
