package com.lorravio.actorUtils;

import com.app.main.MyGame;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorravio.manager.TextureAtlasManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A hamburger stacked from its ingredients (the view is turned, so layers stack along x): the
 * bottom bun first, the fillings in the materials' order, the top bun last. Its name lists them in
 * that order, so two hamburgers of the same ingredients carry the same name whatever order the
 * names came in.
 */
public class GHamburgGroup extends Group {
	static final String BOTTOM = "hamburgBottom", TOP = "hamburgTop";

	public void doHamburg(String names) {
		List<String> have = Arrays.asList(names.split(","));
		List<String> order = new ArrayList<String>();
		if (have.contains(BOTTOM))
			order.add(BOTTOM);
		for (MaterialsInfo info : MyGame.getInstance().hamburgInfos) {
			String name = info.getName();
			if (have.contains(name) && !name.equals(BOTTOM) && !name.equals(TOP))
				order.add(name);
		}
		if (have.contains(TOP))
			order.add(TOP);

		clearChildren();
		TextureAtlasManager manager = MyGame.getInstance().textureAtlasManager;
		String name = "";
		float x = 0, height = 0;
		for (String n : order) {
			TextureRegion region = manager.oTextureAtlas.findRegion(n);
			MaterialsActor layer = new MaterialsActor(n, region);
			layer.setX(x);
			// Layers overlap by half, so a filling shows between the buns.
			x += layer.getWidth() * 0.5f;
			height = Math.max(height, layer.getHeight());
			addActor(layer);
			name += (name.length() == 0 ? "" : ",") + n;
		}
		for (int i = 0; i < getChildren().size; i++) {
			MaterialsActor layer = (MaterialsActor) getChildren().get(i);
			layer.setY((height - layer.getHeight()) * 0.5f);
		}
		setSize(getChildren().size == 0 ? 0 : x + getChildren().peek().getWidth() * 0.5f, height);
		setName(name);
	}

	public MaterialsActor findMaterialsActor(String name) {
		return findActor(name);
	}
}
