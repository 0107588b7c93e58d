/*
 * Robolectric tests for MainActivity, the first screen. On a first run it shows a progress dialog
 * while a worker saves a default background at screen size, then opens AddImage and finishes; on
 * later runs it opens AddImage at once. Its static helpers inFolder, assertColor and nextStarted
 * are shared by the other test classes.
 */
package com.ixribex.easterclocklwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static File inFolder(String name) {
		// Tests find the app's saved appbg1.jpg and img4.jpg in the ClockLiveWallpaper folder
		// under external storage.
		return new File(Environment.getExternalStorageDirectory(), "ClockLiveWallpaper/" + name);
	}

	// a colour read back from a saved JPEG, within its rounding
	static void assertColor(int expected, int actual) {
		// Compares the four 8-bit channels, blue, green, red, then alpha, each with a tolerance of
		// 12; for example, expected red 0xFF passes for 0xF3 but fails for 0xF2.
		for (int shift = 0; shift < 32; shift += 8) {
			assertEquals(expected >>> shift & 0xFF, actual >>> shift & 0xFF, 12);
		}
	}

	// runs the main looper until the activity has started the next one (MainActivity saves on a thread first)
	static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds, before giving up.
		for (int i = 0; i < 500; i++) {
			// Idling first runs whatever the worker posted back, such as starting the next
			// activity.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("nothing started");
	}

	@Test
	public void firstRunSavesTheDefaultBackgroundThenOpensAddImage() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		// By the time resume has run, the progress dialog is already showing.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Wait Please..", shadowOf(dialog).getMessage());
		// the device is turned while the background is saved: still one worker and one dialog
		Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Swapping width and height mimics a rotation.
		turned.screenWidthDp = turned.screenHeightDp;
		turned.screenHeightDp = controller.get().getResources().getConfiguration().screenWidthDp;
		MainActivity activity = controller.configurationChange(turned).get();
		// Only one dialog has ever been shown, so the rotated activity did not open a second one.
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		assertEquals(AddImage.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// IsFirstTime is cleared so later launches take the fast path; WIDTH and HEIGHT hold the
		// size the background was saved at.
		assertFalse(pref.getBoolean("IsFirstTime", true));
		assertTrue(pref.getBoolean("IMG4", false));
		int width = pref.getInt("WIDTH", 0), height = pref.getInt("HEIGHT", 0);
		Bitmap bg = BitmapFactory.decodeFile(inFolder("appbg1.jpg").getPath());
		assertEquals(width, bg.getWidth());
		assertEquals(height, bg.getHeight());
		// The default background's centre is expected to be red.
		assertColor(0xFFFF0000, bg.getPixel(width / 2, height / 2));
	}

	@Test
	public void laterRunOpensAddImageStraightAway() throws Exception {
		// commit writes synchronously, unlike apply, so the activity built next reads false.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("IsFirstTime", false).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(AddImage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// The fast path saves no background.
		assertFalse(inFolder("appbg1.jpg").exists());
	}
}
