/*
 * Builds a static lookup from bracketed decimal strings to emoji code points and serves it by
 * emotion type. EMOTION_CLASSIC_TYPE is the only type handled; any other type gets -1 from the
 * lookup or the empty map.
 */
package com.brisaza.ChangshaInHand.util;

import android.util.ArrayMap;

public class EmotionUtils {

    public static final int EMOTION_CLASSIC_TYPE = 1;

    public static ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<>();

    /**
     * 将表情名字与其字符码放入map中
     */
    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP = new ArrayMap<>();

    static {
        // Fills 79 entries, from key "[128512]" mapping to 128512 up to "[128590]"; the upper
        // bound is excluded.
        for (int i = 128512; i < 128591; i++) {
            EMOTION_CLASSIC_MAP.put("[" + i  + "]", i);
        }
    }

    /**
     * 获取表情的字符码，找不到时返回 -1
     */
    public static int getImgByName(int emotionType, String imgName) {
        Integer integer = null;
        switch (emotionType) {
            case EMOTION_CLASSIC_TYPE:
                integer = EMOTION_CLASSIC_MAP.get(imgName);
                break;
        }
        return integer == null ? -1 : integer;
    }

    public static ArrayMap<String, Integer> getEmojiMap(int emotionType) {
        ArrayMap<String, Integer> emotionMap = EMPTY_MAP;
        switch (emotionType) {
            case EMOTION_CLASSIC_TYPE:
                emotionMap = EMOTION_CLASSIC_MAP;
                break;
        }

        return emotionMap;
    }
}
