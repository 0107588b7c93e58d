/*
 * Robolectric tests for GalleryActivity, opened as AddImage's Background item starts it. They
 * check that the selected background is previewed, saved to appbg1.jpg at the display's size, and
 * announced by a toast. choose builds both activities, selects a position and taps the button; the
 * tests then read the file back.
 */
package com.ixribex.easterclocklwp;

import static com.ixribex.easterclocklwp.MainActivityTest.assertColor;
import static com.ixribex.easterclocklwp.MainActivityTest.inFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
	GalleryActivity activity;

	// opens GalleryActivity from the settings screen's "Background", selects a background and taps its button
	void choose(int position) {
		AddImage settings = Robolectric.buildActivity(AddImage.class).setup().get();
		settings.findViewById(R.id.tvBackgroundForSetting).performClick();
		// GalleryActivity is built from the exact intent AddImage started, so any extras it sends
		// are present.
		activity = Robolectric.buildActivity(GalleryActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		Gallery gallery = (Gallery) activity.findViewById(R.id.gallery);
		gallery.setSelection(position);
		// The looper is drained after setSelection so that the selection's effects are in place
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		ImageView item = (ImageView) gallery.getSelectedView().findViewById(R.id.imgGalleryItem);
		// The selected item carries a solid background of 0xFFF0F8FF.
		assertEquals(0xFFF0F8FF, ((ColorDrawable) item.getBackground()).getColor());
		// The switcher shows drawable lwp1 plus the position, so this relies on the lwp drawables
		// having consecutive resource ids.
		assertEquals(R.drawable.lwp1 + position,
				shadowOf(((ImageView) activity.findViewById(R.id.switcher)).getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.btnBackground).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void chosenBackgroundIsSavedAtScreenSize() {
		int[] colors = { Color.GREEN, Color.BLUE };
		for (int i = 0; i < colors.length; i++) {
			// Positions 1 and 2 are chosen, and their saved centres are expected to be green and
			// blue.
			choose(i + 1);
			assertEquals("Background Set Successfully !", ShadowToast.getTextOfLatestToast());
			Bitmap bg = BitmapFactory.decodeFile(inFolder("appbg1.jpg").getPath());
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			assertEquals(width, bg.getWidth());
			assertEquals(height, bg.getHeight());
			// assertColor allows 12 per channel for JPEG rounding.
			assertColor(colors[i], bg.getPixel(width / 2, height / 2));
		}
	}

	@Test
	public void backgroundThatCannotBeWrittenSaysSo() {
		// A directory with the file's name makes the write fail, which drives the failure toast.
		inFolder("appbg1.jpg").mkdirs();
		choose(0);
		assertEquals("Background Not Set Successfully !", ShadowToast.getTextOfLatestToast());
	}
}
