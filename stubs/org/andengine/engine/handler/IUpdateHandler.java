// Stand-in for AndEngine (GLES2) and its live-wallpaper extension, which are not rebuilt here: no rendering.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
