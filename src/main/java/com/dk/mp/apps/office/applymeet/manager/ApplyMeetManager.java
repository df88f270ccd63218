/*
 * Returns the current date as a string by delegating to TimeUtils.getToday.
 */
package com.dk.mp.apps.office.applymeet.manager;

import com.dk.mp.core.util.TimeUtils;

public class ApplyMeetManager{
	/*
	 * 获取系统时间
	 */
	public static String getToday() {
		 return TimeUtils.getToday();
	}
}
