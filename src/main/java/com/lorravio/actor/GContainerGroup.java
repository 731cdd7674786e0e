package com.lorravio.actor;

import com.app.main.MyGame;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.actorUtils.MaterialsInfo;
import com.lorravio.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The ingredient containers: one per unlocked hamburger ingredient, in two columns. A tap puts the
 * ingredient on the tray's hamburger (once each), uses one from the stock and cools the container
 * a moment; an empty container opens the game's shop for it.
 */
public class GContainerGroup extends Group {
	public List<MaterialsActor> materialsActors = new ArrayList<MaterialsActor>();
	GameGroup gameGroup;

	public GContainerGroup(GameGroup gameGroup) {
		this.gameGroup = gameGroup;
	}

	public void ready() {
		clearChildren();
		materialsActors.clear();
		MyGame game = MyGame.getInstance();
		for (int i = 0; i < game.hamburgInfos.size() && i < game.hamburgerUnLock; i++) {
			final MaterialsActor actor = gameGroup.materialsActor(game.hamburgInfos.get(i).getName(),
					game.textureAtlasManager.coolingHamber, 1);
			// Rows 90 apart from the top, six to a column.
			actor.setBounds(2 + i / 6 * 56, 690 - i % 6 * 90, 54, 84);
			actor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					choose(actor);
				}
			});
			materialsActors.add(actor);
			addActor(actor);
		}
	}

	void choose(MaterialsActor actor) {
		// No hamburger while the tray is broken or the round is not running.
		if (!gameGroup.isGame || gameGroup.tray.bad)
			return;
		// While the tour points at a container (steps 24-26), only that one takes a tap.
		Guide guide = gameGroup.guide;
		boolean pointed = guide.steps >= 24 && guide.steps <= 26 && guide.getStage() == getStage();
		if (pointed && materialsActors.indexOf(actor) != guide.pointedContainer)
			return;
		String name = actor.getName();
		int num = actor.getNum();
		if (num <= 0) {
			gameGroup.uiLayer.showGameShop(0, name);
		} else if (!actor.isCooling() && gameGroup.doingLayer.findMaterialsActor(name) == null) {
			actor.use();
			DataManager.getInstance().setMaterialNum(name, num - 1);
			DataManager.getInstance().hand &= !name.equals("onionSlices"); // the new one is taken
			gameGroup.doingLayer.addMaterial(name);
			// 25 and 26 take turns pointing at the next one needed, until none is left (27).
			if (pointed)
				gameGroup.lvOne2Two(guide.steps == 25 ? 26 : 25);
		}
	}

	public MaterialsActor findMaterialsActor(int index) {
		return materialsActors.get(index);
	}

	public void setCoolingPause(boolean pause) {
		for (MaterialsActor actor : materialsActors)
			actor.setCoolingPause(pause);
	}
}
