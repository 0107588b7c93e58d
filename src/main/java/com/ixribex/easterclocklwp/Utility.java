/*
 * Static helpers for the app's Android screens: they set a TextView's typeface by view id, load a
 * resource image, scale a bitmap, cut one into a circle and convert dp to pixels. The methods
 * share no state. tempImage is a public static slot that any code in the process can read or
 * replace.
 */
package com.ixribex.easterclocklwp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class Utility {
	public static Bitmap tempImage;

	/**
	 * Throws if the id is not in the activity's current layout, because findViewById then gives
	 * null, or if the id names a view that is not a TextView.
	 */
	public static void setHeaderFont(Activity activity, int id) {
		((TextView) activity.findViewById(id)).setTypeface(Typeface.DEFAULT_BOLD);
	}

	public static void setFont(Activity activity, int id) {
		((TextView) activity.findViewById(id)).setTypeface(Typeface.SERIF);
	}

	public static Bitmap getRoundedBitmap(Bitmap bitmap, int size) {
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// The circle drawn first works as a mask. Under SRC_IN the bitmap keeps only the pixels
		// where the circle is opaque, so the corners stay transparent. The whole source is
		// stretched into size by size, so a bitmap that is not square comes out distorted.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, null, new Rect(0, 0, size, size), paint);
		return output;
	}

	/**
	 * The parameters come height first, but createScaledBitmap takes width first, so they are
	 * swapped here.
	 */
	public static Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}

	public static Bitmap getAppsBg(int resId, Context context) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * The result is in pixels for the current screen density, so at density 2.0 a value of 8 dp
	 * gives 16f.
	 */
	public static float dptoFloat(Context context, int dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
