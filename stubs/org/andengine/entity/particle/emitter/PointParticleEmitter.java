// Stand-in for AndEngine (GLES2) and its live-wallpaper extension, which are not rebuilt here: no rendering.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
	}
}
