package com.brisaza.ChangshaInHand.util;

import java.util.Locale;

/**
 * 两点距离计算
 *
 */
public class DistanceUtil {

	/**
	 * Equatorial radius in kilometres, so the raw result below is in kilometres.
	 */
	private static final double EARTH_RADIUS = 6378.137; // 地球赤道半径

	private static double rad(double d) {
		return d * (Math.PI / 180.0);
	}

	/**
	 * 返回单位是米
	 * @param lon1 第一点的经度
	 * @param lat1 第一点的纬度
	 * @param lon2 第二点的经度
	 * @param lat2 第二点的纬度
	 */
	public static Double getDistance(double lon1, double lat1, double lon2, double lat2) {
		// Spherical law of cosines: central angle in radians times the radius gives the arc
		// length.
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double s = Math.acos(Math.min(1.0, Math.sin(radLat1) * Math.sin(radLat2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(rad(lon2) - rad(lon1))));
		s = s * EARTH_RADIUS;
		// Under 1 km the metre value is returned unrounded; otherwise it is rounded to two
		// decimals.
		if(s < 1){
			s = s * 1000;
		}
		else{
			// Locale.US forces a '.' decimal point, which Double.valueOf needs to parse the text
			// back.
			s = Double.valueOf(String.format(Locale.US, "%.2f", s * 1000));
		}
		return s;
	}
}
