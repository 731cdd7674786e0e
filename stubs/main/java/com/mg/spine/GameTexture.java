/* Stand-in for the maker's atlas class of its com.mg.spine library (not served): a libGDX
 * TextureAtlas read from a pack file. */
package com.mg.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class GameTexture extends TextureAtlas {

	public GameTexture(String internalPackFile) {
		super(internalPackFile);
	}

	public GameTexture(FileHandle packFile) {
		super(packFile);
	}
}
