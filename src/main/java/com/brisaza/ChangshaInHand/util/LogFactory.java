package com.brisaza.ChangshaInHand.util;

public class LogFactory {

	private static final String TAG = "CommonLog";
	/**
	 * One CommonLog is shared by callers that use the default tag.
	 */
	private static CommonLog log = null;

	/**
	 * 创建log，默认Tag
	 */
	public static CommonLog createLog() {
		if (log == null) {
			log = new CommonLog();
		}
		log.setTag(TAG);
		return log;
	}
	
	/**
	 * 创建log，传入Tag
	 */
	public static CommonLog createLog(String tag) {
		CommonLog tagged = new CommonLog();
		// Null or empty tags fall back to "CommonLog".
		if (null != tag && tag.length() >= 1) {
			tagged.setTag(tag);
		} else {
			tagged.setTag(TAG);
		}
		return tagged;
	}
}
