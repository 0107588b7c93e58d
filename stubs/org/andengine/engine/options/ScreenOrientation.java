// Stand-in for AndEngine (GLES2) and its live-wallpaper extension, which are not rebuilt here: no rendering.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
