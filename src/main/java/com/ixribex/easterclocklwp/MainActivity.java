/*
 * Launch activity that, on the first run, creates an app-named folder on external storage, stores
 * display size flags in default shared preferences and writes a resized default background JPEG
 * there, then opens AddImage and finishes; later runs go to AddImage at once. First-run work runs
 * on a background thread behind a progress dialog, while the commit, dismissal and navigation run
 * back on the UI thread. init must run before the folder and display fields are read.
 */
package com.ixribex.easterclocklwp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {
	private SharedPreferences pref;
	/**
	 * Shared by the worker thread and the UI runnable; puts made on the worker are only persisted
	 * by the commit on the UI thread.
	 */
	SharedPreferences.Editor editor;
	Display display;
	String folder;
	int SCREEN_WIDTH, SCREEN_HEIGHT;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = pref.edit();
		File myDir = new File(folder);
		// A missing key defaults to true, so a fresh install counts as a first run.
		if (pref.getBoolean("IsFirstTime", true)) {
			// first run: store screen size and the default background, then open AddImage
			myDir.mkdirs();
			pd = ProgressDialog.show(MainActivity.this, "", "Wait Please..", true, true);
			new Thread(new Runnable() {

				@Override
				public void run() {
					editor.putBoolean("IMG4", true);
					editor.putInt("WIDTH", display.getWidth());
					editor.putInt("HEIGHT", display.getHeight());

					SaveBG("appbg1.jpg");
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Cleared only after SaveBG returns, so if the process dies earlier
							// the whole setup repeats on the next launch.
							editor.putBoolean("IsFirstTime", false);
							editor.commit();

							pd.dismiss();
							Intent i = new Intent(MainActivity.this,
									AddImage.class);
							startActivity(i);
							finish();
						}
					});
				}
			}).start();

		} else {

			Intent i = new Intent(this, AddImage.class);
			startActivity(i);
			finish();
		}
	}

	@SuppressLint("NewApi")
	private void init() {
		folder = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + getString(R.string.app_name);
		display = getWindowManager().getDefaultDisplay();

		Point size = new Point();
		// On the newer branch the size comes from getRealSize, which can be larger than the
		// getWidth/getHeight values stored in preferences.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getRealSize(size);
			SCREEN_WIDTH = size.x;
			SCREEN_HEIGHT = size.y;
			Log.d("Display", SCREEN_WIDTH + ":" + SCREEN_HEIGHT);
		} else {
			SCREEN_WIDTH = display.getWidth();
			SCREEN_HEIGHT = display.getHeight();
		}
	}

	/**
	 * Decodes default_img, rounds it to sizeOfCircle with Utility.getRoundedBitmap and writes it
	 * as a JPEG into the app folder, overwriting any file with that name.
	 */
	void Save(String name, int sizeOfCircle) {

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_img);
		File filepath = Environment.getExternalStorageDirectory();

		// directory
		File dir = new File(filepath.getAbsolutePath() + "/"
				+ getString(R.string.app_name) + "/");
		dir.mkdirs();

		File file = new File(dir, name);
		OutputStream output;
		try {
			output = new FileOutputStream(file);
			Utility.getRoundedBitmap(bitmap, sizeOfCircle).compress(
					Bitmap.CompressFormat.JPEG, 100, output);
			output.flush();
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void SaveBG(String name) {

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.lwp1);
		// Passes the display height before the width.
		Bitmap photo = Utility.getResizedBitmap(bitmap, display.getHeight(),
				display.getWidth());
		File filepath = Environment.getExternalStorageDirectory();

		// directory
		File dir = new File(filepath.getAbsolutePath() + "/"
				+ getString(R.string.app_name) + "/");
		dir.mkdirs();

		File file = new File(dir, name);
		OutputStream output;
		try {
			output = new FileOutputStream(file);
			photo.compress(Bitmap.CompressFormat.JPEG, 100, output);
			output.flush();
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
