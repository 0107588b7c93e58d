/*
 * Robolectric tests for the AddImage settings screen, driving its center-image dialog through
 * gallery pick, camera capture, clear and cancel. Each save path runs in the same order: choose,
 * then receiveResult with the picture, then crop, which runs CropImage and returns its result,
 * then assertSavedRound, which waits for the save thread's toast and checks the file and
 * preferences. mountStorage runs before every test, so storage looks mounted and media-store calls
 * reach DeviceMediaStore. The last tests cover the wallpaper and market buttons.
 */
package com.ixribex.easterclocklwp;

import static com.ixribex.easterclocklwp.MainActivityTest.assertColor;
import static com.ixribex.easterclocklwp.MainActivityTest.inFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddImageTest {
	/**
	 * Item positions in the Choose Action dialog, in the order it lists them; choose hands them to
	 * clickOnItem.
	 */
	static final int GALLERY = 0, CAMERA = 1, CLEAR = 2, CANCEL = 3;

	/**
	 * The activity most recently built by launch. Every helper below reads it, so launch must run
	 * first in each test.
	 */
	AddImage activity;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers DeviceMediaStore under the media-store authority so that calls AddImage makes
		// there get an answer.
		Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
	}

	// the device's media store, which Android asks to scan a camera's file Uri: it answers with the file's Uri
	public static class DeviceMediaStore extends InternalStorageContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
	}

	AddImage launch() {
		// setup drives the activity through its start-up callbacks up to visible, so views and
		// click listeners exist before a test touches them.
		activity = Robolectric.buildActivity(AddImage.class).setup().get();
		return activity;
	}

	SharedPreferences pref() {
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}

	ImageView preview() {
		return (ImageView) activity.findViewById(R.id.ivImg1ForAddImg);
	}

	// taps the center image and the dialog's item; returns the intent that AddImage then starts, if any
	Intent choose(int item) {
		activity.findViewById(R.id.llCenterImgForAddImg).performClick();
		// The dialog opens on the click itself, so the latest alert is the one just opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Choose Action", shadowOf(dialog).getTitle());
		shadowOf(dialog).clickOnItem(item);
		// This is null when the item starts nothing, as for CLEAR and CANCEL.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void writePicture(OutputStream out, int color) throws Exception {
		// At 300 by 200 the picture is wider than tall and larger than the 220-pixel square the
		// save produces, so a width of 300 marks the raw picture.
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		// PNG is lossless, so the uniform colour survives the write; the quality value of 100 is
		// ignored for PNG.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Closes the stream it was given, so callers pass a fresh stream each time.
		out.close();
	}

	// runs CropImage on the intent AddImage started and hands its result back
	void crop() {
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), request.getComponent().getClassName());
		// Only create is run, and the result code and intent are read from the shadow right after.
		// Whatever CropImage sets during onCreate is therefore what AddImage receives.
		Activity crop = Robolectric.buildActivity(CropImage.class, request).create().get();
		shadowOf(activity).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
	}

	// waits for the save thread's toast, then checks the saved center image: round, the picture's colour inside
	void assertSavedRound(File file, int toasts, int color) throws Exception {
		// Polls up to 500 times at 10 ms, about five seconds, and drains the main looper each turn
		// so that the toast posted by the save thread gets shown. toasts is the count expected by
		// now, so a second save in the same test waits for a second toast.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() < toasts; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		assertTrue(pref().getBoolean("isdisplay", false));
		assertTrue(pref().getBoolean("BG", false));
		// assertSame requires the preview to show the very bitmap held in Utility.tempImage, not
		// just an equal one.
		assertSame(Utility.tempImage, ((BitmapDrawable) preview().getDrawable()).getBitmap());
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		// The save produces a 220 by 220 square regardless of the picture's 300 by 200 size.
		assertEquals(220, saved.getWidth());
		assertEquals(220, saved.getHeight());
		// The pixels near the corners, (2,2) and (217,217), lie about 153 from the centre, outside
		// the inscribed circle of radius 110, so they must be fully transparent. The centre pixel
		// (110,110) keeps the picture's colour.
		assertEquals(0, Color.alpha(saved.getPixel(2, 2)));
		assertEquals(0, Color.alpha(saved.getPixel(217, 217)));
		assertColor(color, saved.getPixel(110, 110));
	}

	@Test
	public void previewShowsTheSavedCenterImageOnlyWhenDisplayed() throws Exception {
		launch();
		// With nothing saved, the preview shows the default drawable resource.
		assertEquals(R.drawable.default_img, shadowOf(preview().getDrawable()).getCreatedFromResId());
		assertTrue(activity.<android.widget.TextView>findViewById(R.id.tvHeaderForAddImg).getTypeface().isBold());

		inFolder("img4.jpg").getParentFile().mkdirs();
		writePicture(new FileOutputStream(inFolder("img4.jpg")), Color.GREEN);
		// The file alone is not enough: isdisplay must be true for the next launch to load it. The
		// width of 300 below shows that the raw file on disk is what gets shown.
		pref().edit().putBoolean("isdisplay", true).commit();
		launch();
		assertEquals(300, ((BitmapDrawable) preview().getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void galleryPictureIsCroppedRoundSavedAndShown() throws Exception {
		launch();
		int[] colors = { Color.RED, Color.BLUE };
		// Two rounds in one activity check that a second pick replaces the first; the expected
		// toast count and colour both advance with i.
		for (int i = 0; i < colors.length; i++) {
			Intent pick = choose(GALLERY);
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			assertEquals("image/*", pick.getType());
			File picture = new File(activity.getCacheDir(), "picked" + i + ".png");
			writePicture(new FileOutputStream(picture), colors[i]);
			// Returns the picture's file Uri as the data of the gallery's result.
			shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
			crop();
			assertSavedRound(inFolder("img4.jpg"), i + 1, colors[i]);
		}
	}

	@Test
	public void cameraPhotoReachesTheCropStepWithOrWithoutStorage() throws Exception {
		// Round 0 runs with external storage mounted and round 1 unmounted; the expected output
		// Uri and saved path switch with it.
		String[] states = { Environment.MEDIA_MOUNTED, Environment.MEDIA_UNMOUNTED };
		for (int i = 0; i < states.length; i++) {
			ShadowEnvironment.setExternalStorageState(states[i]);
			launch();
			Intent capture = choose(CAMERA);
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
			Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// When storage is unmounted, the saved center image is expected in the cache directory
			// under the same name.
			File saved = i == 0 ? inFolder("img4.jpg") : new File(activity.getCacheDir(), "img4.jpg");
			if (i == 0) {
				assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), AddImage.TEMP_PHOTO_FILE_NAME)), output);
			} else {
				// Without storage, the camera is pointed at InternalStorageContentProvider, whose
				// openFile writes the app's temp photo file.
				assertEquals(InternalStorageContentProvider.CONTENT_URI, output);
			}
			// Plays the camera app by writing through the content resolver to whatever output Uri
			// AddImage supplied.
			writePicture(activity.getContentResolver().openOutputStream(output), Color.GREEN);
			// The camera returns no data intent, so AddImage has to read back the file it named.
			shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
			crop();
			assertSavedRound(saved, i + 1, Color.GREEN);
		}
	}

	@Test
	public void clearShowsTheDefaultImageAndCancelClosesTheDialog() {
		launch();
		pref().edit().putBoolean("isdisplay", true).commit();
		// CLEAR starts nothing, resets isdisplay and puts the default image back.
		assertNull(choose(CLEAR));
		assertFalse(pref().getBoolean("isdisplay", true));
		assertEquals(R.drawable.default_img, shadowOf(preview().getDrawable()).getCreatedFromResId());

		assertNull(choose(CANCEL));
		// CANCEL only dismisses the dialog.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void resultsWithoutOkOrImagePathChangeNothing() throws Exception {
		launch();
		Intent pick = choose(GALLERY);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		Intent capture = choose(CAMERA);
		shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
		// Cancelled results from both the gallery and the camera must start no crop.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// a photo that cannot be read: the crop comes back cancelled
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		crop();
		Intent cropRequest = new Intent(activity, CropImage.class);
		// An OK crop result with an empty intent carries no image path, so nothing may be saved:
		// no toast, isdisplay still false and no img4.jpg.
		shadowOf(activity).receiveResult(cropRequest, Activity.RESULT_OK, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pref().getBoolean("isdisplay", false));
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(inFolder("img4.jpg").exists());
	}

	@Test
	public void setAsWallpaperOpensTheLiveWallpaperPreviewAndFinishes() {
		launch().findViewById(R.id.btnSetAsWallpaperForSetting).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The preview intent names this app's LiveWallpaperService as the component to show.
		assertEquals(new ComponentName(activity, LiveWallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateUsAndGetMoreOpenTheMarket() {
		launch().findViewById(R.id.tvRateUs).performClick();
		assertEquals("market://details?id=com.ixribex.easterclocklwp", shadowOf(activity).getNextStartedActivity().getDataString());
		// The text link and the image must open the same market search, so both are checked in one
		// loop.
		for (int id : new int[] { R.id.tvGetMore, R.id.ivGetMoreForAddImg }) {
			activity.findViewById(id).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market://search?q=pub:Sample Studio", intent.getDataString());
		}
	}
}
