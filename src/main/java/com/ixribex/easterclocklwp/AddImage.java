/*
 * Lets the user pick a center image from the gallery or the camera, crop it square, round it and
 * save it as img4 in an app-named folder, then open the live wallpaper screen. A picked or
 * captured image is first written to the scratch file mFileTemp. onActivityResult then sends
 * gallery and camera results on to the crop activity. The crop result is rounded, saved and
 * recorded with an "isdisplay" preference flag, which bindView reads on the next launch to reload
 * the saved file. The screen also shows banner and interstitial ads, opens store pages and starts
 * GalleryActivity so the user can choose a background.
 */
package com.ixribex.easterclocklwp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AddImage extends Activity implements View.OnClickListener {
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to pick the
	 * next step of the pick, crop and save chain.
	 */
	public final static int REQUEST_CODE_GALLERY = 0x1;
	public final static int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public final static int REQUEST_CODE_CROP_IMAGE = 0x3;

	public static final String TAG = "MainActivity";
	/**
	 * Shared scratch file: gallery copies and camera captures are written here, and the crop
	 * activity is given its path.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	String folder;
	String imgName;


    int requestCode = 0;

    final int CAMERA_CAPTURE = 1;

	/**
	 * Chosen once in onCreate; takePicture, the gallery result and startCropImage all rely on it
	 * already being set.
	 */
	private File mFileTemp;
	/**
	 * Target of setImage; in this code it is always ivImg1.
	 */
	private ImageView mCurrentSelctedIV;
	private ImageView ivImg1;
	private SharedPreferences pref;
	SharedPreferences.Editor editor;
	private int SCREEN_WIDTH, SCREEN_HEIGHT;
	private Display display;
	boolean isFirstTimeLoad;
	/**
	 * sizeOfCircle is set when the center image is tapped and later used as the rounding size for
	 * the cropped bitmap; sizeOfCropCircle is the square crop output size.
	 */
	private int sizeOfCircle, sizeOfCropCircle;
	Uri selectedImageUri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_image);
		loadAd();
		// Same app-name folder that getOutputMediaFile writes to when external storage is mounted;
		// it is created below if absent.
		folder = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + getString(R.string.app_name);

		String state = Environment.getExternalStorageState();
		// When external storage isn't mounted, the scratch file falls back to the app's private
		// files directory; takePicture makes the same check to choose its output Uri.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		// True only between onCreate and the first onResume.
		isFirstTimeLoad = true;
		// init must run before bindView because bindView reads pref.
		init();
		bindView();
		addListner();

		File myDir = new File(folder);
		if (!myDir.exists()) {
			myDir.mkdirs();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isFirstTimeLoad=false;
	}
	/**
	 * Each call builds a new banner request and a new interstitial; the interstitial shows itself
	 * from onAdLoaded, so every call can bring up a full-screen ad once it loads.
	 */
	public void loadAd() {
		AdView ad = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
		final InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest1);
		// Show the interstitial as soon as it has loaded.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitial != null) {
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		});

	}
	
	@SuppressLint("NewApi")
	public void init() {
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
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
	 * Sets header fonts and wires the wallpaper button. It then shows either the saved img4 file
	 * or the bundled default image, depending on the "isdisplay" flag, which is set after a crop
	 * and cleared from the dialog.
	 */
	private void bindView() {

		Utility.setHeaderFont(AddImage.this, R.id.tvHeaderForAddImg);
		Utility.setFont(AddImage.this, R.id.tvCenterImgForAddImg);
		Utility.setFont(AddImage.this, R.id.tvBackgroundForSetting);

		ivImg1 = (ImageView) findViewById(R.id.ivImg1ForAddImg);

		findViewById(R.id.btnSetAsWallpaperForSetting)
				.setOnClickListener(this);

		mCurrentSelctedIV = ivImg1;

		if (pref.getBoolean("isdisplay", false)) {
			setImage(Environment.getExternalStorageDirectory() + File.separator
					+ getString(R.string.app_name) + File.separator + "img4.jpg");

			}
		else {
			mCurrentSelctedIV.setImageResource(R.drawable.default_img);
		}

	}

	private void addListner() {
		findViewById(R.id.llCenterImgForAddImg)
				.setOnClickListener(this);
		findViewById(R.id.ivGetMoreForAddImg)
				.setOnClickListener(this);
		findViewById(R.id.tvBackgroundForSetting).setOnClickListener(this);
		findViewById(R.id.tvRateUs).setOnClickListener(this);
		findViewById(R.id.tvGetMore).setOnClickListener(this);
	}

	/**
	 * Maps screen density to an output edge in pixels: low 160, medium 220, high 460, extra-high
	 * 480; any other density, such as xxhigh, falls through to 720.
	 */
	private int getDeviceResolution() {
		int outImageSize = 720;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		switch (metrics.densityDpi) {

		case DisplayMetrics.DENSITY_LOW:
			outImageSize = 160;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			outImageSize = 220;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			outImageSize = 460;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			outImageSize = 480;
			break;
		default:
			break;
		}

		return outImageSize;
	}

	/**
	 * Decodes the file at full size with default options; a missing file or undecodable data
	 * leaves the view unchanged and only prints a message.
	 */
	public void setImage(String fileName) {
		File file = null;

		Bitmap bmp = null;

		file = new File(fileName);

		try {

			BitmapFactory.Options option = new BitmapFactory.Options();
			bmp = BitmapFactory.decodeStream(new FileInputStream(file), null,
					option);

			if (bmp == null) {
				System.out.println("Bitmaqp is Null");
			} else {
				mCurrentSelctedIV.setImageBitmap(bmp);
			}

		} catch (FileNotFoundException e) {
			System.out.println("File Not Found..");
		}

	}

	/**
	 * Asks a camera app to write the capture to the scratch file, or to the internal provider Uri
	 * when storage isn't mounted; with no camera app the exception is logged and nothing else
	 * happens.
	 */
	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri mImageCaptureUri;
		try {

			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(mFileTemp);
			} else {
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {

			Log.d(TAG, "cannot take picture" + e);
		}
	}

	/**
	 * The result comes back as REQUEST_CODE_GALLERY with the picked content Uri in data.
	 */
	private void openGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
	}

	/**
	 * Passes the scratch file path to the crop activity with a 1:1 aspect and an output edge from
	 * getDeviceResolution, for example 480x480 on an extra-high density screen.
	 */
	private void startCropImage() {
		Intent intent = new Intent(AddImage.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		sizeOfCropCircle = getDeviceResolution();
		intent.putExtra("outputX", sizeOfCropCircle);
		intent.putExtra("outputY", sizeOfCropCircle);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results, including any from setAsWallpaper's request code 0, return
		// here without calling super.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			// The picked image is copied byte for byte into the scratch file so the crop activity
			// can work on a file path rather than a content Uri; any failure is logged and
			// cropping is skipped.
			try {
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();
			} catch (Exception e) {
				Log.e(TAG, "Error while creating temp file" + e);
			}
			break;
		// The camera already wrote into the scratch file through EXTRA_OUTPUT, so cropping can
		// start directly.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:
			// A null path ends handling here: nothing is saved and the flag stays unchanged.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}

			// Reads the scratch file again and rounds it to sizeOfCircle, which onClick set before
			// the dialog opened.
			Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
			Utility.tempImage = Utility.getRoundedBitmap(bitmap, sizeOfCircle);
			// Saving runs on a background thread, so the view and the "isdisplay" flag are updated
			// before the file is written.
			savePhoto(Utility.tempImage, "img4");
			ivImg1.setImageBitmap(Utility.tempImage);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("isdisplay", true);
			editor.commit();
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so callers
	 * must close them.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Compresses the bitmap on a new thread, then posts the toast and the "BG" flag back to the UI
	 * thread. A failure is only printed, so the flag is set only when the write succeeds.
	 */
	public void savePhoto(final Bitmap b, final String fileName) {
		Thread thread = new Thread() {
			@Override
			public void run() {

				File f = getOutputMediaFile(AddImage.this, "image", fileName);

				FileOutputStream out = null;
				try {
					out = new FileOutputStream(f);
					b.compress(Bitmap.CompressFormat.PNG, 90, out);
					out.close();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(AddImage.this, "Image Saved", Toast.LENGTH_LONG).show();
							SharedPreferences.Editor editor = pref.edit();
							editor.putBoolean("BG", true);
							editor.commit();
						}
					});

				} catch (Exception e) {
					System.out.println("Exception : " + e.getMessage());
				}
			}

		};
		thread.start();
	}

	/**
	 * Returns fileName plus ".jpg" in the app-name folder when external storage is mounted,
	 * otherwise in the cache directory, and creates the folder if needed; any type other than
	 * "image" yields null.
	 */
	public File getOutputMediaFile(Context mContext, String type,
			String fileName) {

		File imageFileFolder;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			imageFileFolder = new File(Environment.getExternalStorageDirectory(), "/" + mContext
					.getString(R.string.app_name));
		} else {

			imageFileFolder = mContext.getCacheDir();
		}
		if (!imageFileFolder.exists()) {
			imageFileFolder.mkdirs();
		}
		File imageFileName = null;
		if (type.equalsIgnoreCase("image")) {
			imageFileName = new File(imageFileFolder, fileName + ".jpg");
		}

		return imageFileName;
	}

    /**
     * Above ICE_CREAM_SANDWICH_MR1, opens the system screen for changing the live wallpaper with
     * LiveWallpaperService preselected; older versions get the general live wallpaper chooser.
     */
    public void setAsWallpaper() {
        Intent i =new Intent();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(this, LiveWallpaperService.class));
        }
        else {
            i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }

        startActivityForResult(i, 0);
    }

	@Override
	public void onClick(View v) {
        requestCode = 1;
        switch (v.getId()) {
			// Both get-more views open a store search and then load a fresh round of ads.
			case  R.id.ivGetMoreForAddImg:
			case  R.id.tvGetMore:
				Intent intentGM = new Intent(Intent.ACTION_VIEW);
				 intentGM.setData(Uri.parse("market://search?q=pub:Sample Studio"));
				 startActivity(intentGM);
				loadAd();
				break;
			case R.id.llCenterImgForAddImg:
			 	imgName = "img4";
			 	mCurrentSelctedIV = ivImg1;
	            // The size is fixed here, before the dialog opens, because the crop result later
	            // rounds the image to sizeOfCircle.
	            sizeOfCircle = getDeviceResolution();
				selectImage();
				break;
			case R.id.tvBackgroundForSetting:
				Intent i=new Intent(this,GalleryActivity.class);
				startActivity(i);
				break;
			case R.id.tvRateUs:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + getPackageName()));
				startActivity(intent);
                loadAd();
				break;
			case R.id.btnSetAsWallpaperForSetting:
                setAsWallpaper();
                // The activity finishes right after launching the wallpaper screen, so this screen
                // does not stay open behind it.
                finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Items are matched by their label text, so renaming an entry means changing the comparisons
	 * in the listener too. "Clear Center Image" resets the flag and the view but leaves the saved
	 * file in place.
	 */
	private void selectImage() {
		final CharSequence[] items = { "Gallery", "Camera", "Clear Center Image", "Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(AddImage.this);
		builder.setTitle("Choose Action");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("Gallery")) {
					openGallery();
				} else if (items[item].equals("Camera")) {
					takePicture();
				} else if (items[item].equals("Clear Center Image")) {
					SharedPreferences.Editor editor = pref.edit();
					editor.putBoolean("isdisplay", false);
					editor.commit();
					ivImg1.setImageResource(R.drawable.default_img);
				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();

	}
}
