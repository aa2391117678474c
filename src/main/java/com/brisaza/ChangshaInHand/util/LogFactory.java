package com.brisaza.ChangshaInHand.util;

public class LogFactory {

	private static final String TAG = "CommonLog";
	/**
	 * One CommonLog is shared by every caller.
	 */
	private static CommonLog log = null;

	/**
	 * 创建log，默认Tag
	 */
	public static CommonLog createLog() {
		if (log == null) {
			log = new CommonLog();
		}
		// Re-tags the shared instance, so loggers returned earlier switch to this tag too.
		log.setTag(TAG);
		return log;
	}
	
	/**
	 * 创建log，传入Tag
	 */
	public static CommonLog createLog(String tag) {
		if (log == null) {
			log = new CommonLog();
		}
		// Null or empty tags fall back to "CommonLog".
		if (null != tag && tag.length() >= 1) {
			log.setTag(tag);
		} else {
			log.setTag(TAG);
		}
		return log;
	}
}
