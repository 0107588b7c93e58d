/*
 * Resolves the launcher activity and the wallpaper service from the manifest instead of naming
 * their classes, builds each under Robolectric, and prints what appears. The launcher's next
 * activity is found through MainActivityTest.nextStarted and its view tree is printed by
 * print(View). The wallpaper is then made visible and advanced 1.1 seconds, and its background and
 * every scene child are printed by print(String, Entity).
 */
package com.ixribex.easterclocklwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

// The app's start, as Android does it: the launcher activity from the manifest, the activity it opens,
// then the wallpaper service made visible. Run with `mvn -B test -Dtest=Start`; it prints, asserts nothing.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Mounted storage lets a first run save its background where the later steps look for it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The intent is limited to this package, so only the app's own launcher entry resolves.
		String launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
		System.out.println("launcher: " + launcher);
		// The launch intent is passed through, as the system would deliver it.
		Activity first = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
		Intent next = MainActivityTest.nextStarted(first);
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());

		Intent wallpaperIntent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
		String name = app.getPackageManager().resolveService(wallpaperIntent, 0).serviceInfo.name;
		// The cast requires the resolved service to extend BaseLiveWallpaperService, which
		// provides getEngine.
		BaseLiveWallpaperService service = (BaseLiveWallpaperService) Robolectric.setupService(Class.forName(name).asSubclass(WallpaperService.class));
		service.onCreateEngine().onVisibilityChanged(true);
		// Advances fake time past one second so the clock has updated before the scene is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		Scene scene = service.getEngine().getScene();
		System.out.println("wallpaper: " + name + ", camera " + service.getEngine().getCamera().getWidth() + " x " + service.getEngine().getCamera().getHeight());
		print("background", scene.getBackground().getSprite());
		for (int i = 0; i < scene.getChildCount(); i++) {
			print("child " + i, scene.getChildByIndex(i));
		}
	}

	/**
	 * Walks the view tree depth first: text views print their text, the center image prints its
	 * drawable's size, and groups recurse; any other view prints nothing. The checks run in that
	 * order, so a TextView is never descended into.
	 */
	static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  text: " + ((TextView) view).getText());
		} else if (view.getId() == R.id.ivImg1ForAddImg) {
			Drawable image = ((ImageView) view).getDrawable();
			System.out.println("  center image: " + image.getIntrinsicWidth() + " x " + image.getIntrinsicHeight());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/**
	 * Prints one line per entity with its class, position, size and rotation.
	 */
	static void print(String label, Entity entity) {
		System.out.println("  " + label + ": " + entity.getClass().getName() + " at " + entity.getX() + "," + entity.getY()
				+ " size " + entity.getWidth() + " x " + entity.getHeight() + " rotation " + entity.getRotation());
	}
}
