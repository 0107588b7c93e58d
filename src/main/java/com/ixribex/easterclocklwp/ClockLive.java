/*
 * Converts the current local time into clock-hand angles in degrees: 6 per second and per minute,
 * 30 per hour plus the minutes' share.
 */
package com.ixribex.easterclocklwp;

import java.util.Date;

class ClockLive {
	float secRotate, minRotate, hourRotate;

	void tick() {
		Date date = new Date();
		int min = date.getMinutes();
		int hour = date.getHours();

		secRotate = date.getSeconds() * 6.0f;

		minRotate = min * 6.0f;
		if (hour > 12)
			hour = hour - 12;

		// For 15:30, hour becomes 3, giving 30 * (180 + 30) / 60 = 105 degrees.
		hourRotate = 30.0f * ((hour * 60.0f + min) / 60.0f);
	}
}
