// Stand-in for AndEngine (GLES2) and its live-wallpaper extension, which are not rebuilt here: no rendering.
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float mX, mY;

	public AccelerationData(final float pX, final float pY, final float pZ) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
