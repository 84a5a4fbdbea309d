/*
 * Parses text such as "12,34" into an android Point, returning null for null or empty text and for
 * any part that is not an integer.
 */
package com.welbeno.common.sdk.core;

import android.graphics.Point;
import android.text.TextUtils;

public class PointParser {
	public static Point parsePoint(String text){
		try {
			Point point = new Point();

			if (!TextUtils.isEmpty(text)) {
				String[] pointArray = text.split(",");
				// A single part such as "5" still returns a Point at (0,0), and any parts after
				// the second are ignored.
				if (pointArray.length > 1) {
					String x = pointArray[0];
					String y = pointArray[1];

					point.x = Integer.parseInt(x);
					point.y = Integer.parseInt(y);
				}
				return point;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
