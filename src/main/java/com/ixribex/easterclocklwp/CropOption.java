/*
 * Plain holder pairing a title and icon with the intent to launch.
 */
package com.ixribex.easterclocklwp;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {
	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;
}
