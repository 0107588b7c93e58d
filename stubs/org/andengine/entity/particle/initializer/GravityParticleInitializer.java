// Stand-in for AndEngine (GLES2) and its live-wallpaper extension, which are not rebuilt here: no rendering.
package org.andengine.entity.particle.initializer;

public class GravityParticleInitializer<T> implements IParticleInitializer<T> {
}
