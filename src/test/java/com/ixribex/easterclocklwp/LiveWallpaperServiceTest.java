/*
 * Robolectric tests for LiveWallpaperService on the AndEngine classes: start creates the service,
 * makes its wallpaper engine visible and returns the AndEngine Engine. The first test checks the
 * scene built from the saved background and center image, the clock hands against ClockLive's
 * time, and the rebuild that each visibility change causes. The second test feeds one
 * accelerometer event and reads the star particle velocity.
 */
package com.ixribex.easterclocklwp;

import static com.ixribex.easterclocklwp.MainActivityTest.inFolder;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	LiveWallpaperService service;
	/**
	 * This is the Android wallpaper engine, separate from the AndEngine Engine that start returns;
	 * visibility changes go through it.
	 */
	WallpaperService.Engine wallpaper;

	Engine start() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		wallpaper = service.onCreateEngine();
		// Becoming visible is what builds the scene and starts the engine.
		wallpaper.onVisibilityChanged(true);
		return service.getEngine();
	}

	static void save(File file, int size) throws Exception {
		file.getParentFile().mkdirs();
		// The bitmap is blank because only its size matters: the tests check sprite widths.
		Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
	}

	static void assertCentred(Entity sprite) {
		// Checks that the sprite's centre lies on the camera centre within one unit, whatever the
		// sprite's size.
		assertEquals(LiveWallpaperService.CAMERA_WIDTH / 2f, sprite.getX() + sprite.getWidth() / 2, 1);
		assertEquals(LiveWallpaperService.CAMERA_HEIGHT / 2f, sprite.getY() + sprite.getHeight() / 2, 1);
	}

	static void assertTurned(float expected, float expectedAfter, Entity hand) {
		// A clock update may fall between the two ClockLive readings, so either rotation is
		// accepted.
		assertTrue(hand.getRotation() + " is not the time", hand.getRotation() == expected || hand.getRotation() == expectedAfter);
	}

	@Test
	public void sceneShowsTheSavedImagesAndTheClockAtTheCurrentTime() throws Exception {
		// The 40-pixel background is still stretched to the full camera size, as asserted below.
		save(inFolder("appbg1.jpg"), 40);
		save(inFolder("img4.jpg"), 220);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isdisplay", true).commit();
		Engine engine = start();
		assertTrue(engine.isRunning());
		assertEquals(LiveWallpaperService.CAMERA_WIDTH, (int) engine.getCamera().getWidth());
		Scene scene = engine.getScene();
		Sprite background = scene.getBackground().getSprite();
		assertEquals(LiveWallpaperService.CAMERA_WIDTH, (int) background.getWidth());
		assertEquals(LiveWallpaperService.CAMERA_HEIGHT, (int) background.getHeight());
		// With isdisplay true there are seven children: the 220-pixel center image at index 0 with
		// alpha 0.9, centred entities up to index 5 including the hands at 2 to 4, and the
		// particle system at 6.
		assertEquals(7, scene.getChildCount());
		assertEquals(220, (int) scene.getChildByIndex(0).getWidth());
		assertEquals(0.9f, scene.getChildByIndex(0).getAlpha(), 0);
		for (int i = 0; i < 6; i++) {
			assertCentred(scene.getChildByIndex(i));
		}
		assertTrue(scene.getChildByIndex(6) instanceof SpriteParticleSystem);

		ClockLive before = new ClockLive(), after = new ClockLive();
		before.tick();
		// Advances the main looper by 1.1 seconds of fake time so the scene's clock update has
		// run; the before and after readings bracket that interval.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		after.tick();
		assertTurned(before.hourRotate, after.hourRotate, scene.getChildByIndex(2));
		assertTurned(before.minRotate, after.minRotate, scene.getChildByIndex(3));
		assertTurned(before.secRotate, after.secRotate, scene.getChildByIndex(4));

		// each rebuild loads the center image anew and lets the one before it go
		int loaded = engine.getTextureManager().getTexturesLoadedCount();
		wallpaper.onVisibilityChanged(false);
		wallpaper.onVisibilityChanged(true);
		// The loaded texture count is unchanged after hiding and showing, so the old center-image
		// texture was unloaded when the new one loaded.
		assertEquals(loaded, engine.getTextureManager().getTexturesLoadedCount());
		wallpaper.onVisibilityChanged(false);
		// Hiding the wallpaper stops the engine.
		assertFalse(engine.isRunning());
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isdisplay", false).commit();
		wallpaper.onVisibilityChanged(true);
		assertTrue(engine.isRunning());
		// With isdisplay false the center image is left out, so one child fewer remains and index
		// 0 is the 200-wide entity.
		assertEquals(6, engine.getScene().getChildCount());
		assertEquals(200, (int) engine.getScene().getChildByIndex(0).getWidth());
	}

	@Test
	public void starsFollowTheTilt() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Engine engine = start();
		// One tilt reading: x 1, y 3, z 9.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, 3, 9 }).build());
		// The particle system is at index 5 here because isdisplay is unset, so no center image
		// comes first.
		SpriteParticleSystem stars = (SpriteParticleSystem) engine.getScene().getChildByIndex(5);
		VelocityParticleInitializer<Sprite> velocity = (VelocityParticleInitializer<Sprite>) stars.getParticleInitializers().get(0);
		// These are the velocity bounds expected from that reading, in the order getVelocity
		// returns them.
		assertArrayEquals(new float[] { 6, -2, -5, -15 }, velocity.getVelocity(), 0);
	}
}
