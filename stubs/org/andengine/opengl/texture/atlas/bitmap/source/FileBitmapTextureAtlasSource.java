// Stand-in for AndEngine (GLES2) and its live-wallpaper extension, which are not rebuilt here: no rendering.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;

import java.io.File;

public class FileBitmapTextureAtlasSource {
	private final int mTextureWidth, mTextureHeight;

	private FileBitmapTextureAtlasSource(final int pTextureWidth, final int pTextureHeight) {
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	// 0 x 0 when the file does not exist
	public static FileBitmapTextureAtlasSource create(final File pFile) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		if (pFile.exists()) {
			BitmapFactory.decodeFile(pFile.getPath(), options);
		}
		return new FileBitmapTextureAtlasSource(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
	}

	public int getTextureWidth() {
		return this.mTextureWidth;
	}

	public int getTextureHeight() {
		return this.mTextureHeight;
	}
}
