/* Stand-in for the maker's Spine actor of its com.mg.spine library (not served): an Actor that
 * plays and draws a Spine 3.8 skeleton with spine-libgdx, at the actor's position, rotation, scale
 * and colour. */
package com.mg.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

public class SpineWidget extends Actor {
	private static final SkeletonRenderer renderer = new SkeletonRenderer();

	public TextureAtlas atlas;
	public SkeletonData skeletonData;
	public Skeleton skeleton;
	public AnimationState state;
	private float scale;

	/** Loads the atlas and the skeleton JSON (internal files), the skeleton scaled by scale. */
	public SpineWidget(String atlasPath, String jsonPath, float scale) {
		atlas = new TextureAtlas(Gdx.files.internal(atlasPath));
		SkeletonJson json = new SkeletonJson(atlas);
		json.setScale(scale);
		init(atlas, json.readSkeletonData(Gdx.files.internal(jsonPath)), 1);
	}

	/** Shares another widget's loaded data, drawn at scale. */
	public SpineWidget(TextureAtlas atlas, SkeletonData skeletonData, float scale) {
		init(atlas, skeletonData, scale);
	}

	private void init(TextureAtlas atlas, SkeletonData skeletonData, float scale) {
		this.atlas = atlas;
		this.skeletonData = skeletonData;
		this.scale = scale;
		skeleton = new Skeleton(skeletonData);
		state = new AnimationState(new AnimationStateData(skeletonData));
	}

	public void setTimeScale(float timeScale) {
		state.setTimeScale(timeScale);
	}

	public void play(String name, boolean loop) {
		state.setAnimation(0, name, loop);
	}

	/** Plays name once; listener hears of its start, end and completion. */
	public void play(String name, AnimationState.AnimationStateListener listener) {
		state.setAnimation(0, name, false).setListener(listener);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		state.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		skeleton.setToSetupPose();
		state.apply(skeleton);
		Bone root = skeleton.getRootBone();
		root.setRotation(root.getRotation() + getRotation());
		skeleton.setScale(scale * getScaleX(), scale * getScaleY());
		skeleton.setPosition(getX(), getY());
		skeleton.getColor().set(getColor()).a *= parentAlpha;
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
		batch.setColor(1, 1, 1, 1);
	}
}
