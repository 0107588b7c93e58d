// Stand-in for AndEngine (GLES2) and its live-wallpaper extension, which are not rebuilt here: no rendering.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine mEngine;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
		final Scene[] created = new Scene[1];
		try {
			this.onCreateResources(() -> { });
			this.onCreateScene(pScene -> created[0] = pScene);
			this.onPopulateScene(created[0], () -> { });
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
		this.mEngine.setScene(created[0]);
	}

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			@Override
			public void onVisibilityChanged(final boolean pVisible) {
				if (pVisible) {
					BaseLiveWallpaperService.this.onResume();
				} else {
					BaseLiveWallpaperService.this.onPause();
				}
			}
		};
	}

	/**
	 * Both are empty, so visibility changes never start or stop the engine here, while the
	 * library's versions resume and pause it.
	 */
	protected void onResume() {
	}

	protected void onPause() {
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}
}
