package com.rennotec.arcfacelibrary.util.face;

import android.graphics.Color;

/**
 * 画笔颜色
 */
public class RecognizeColor {
    /**
     * 未认证时的默认颜色
     */
    public static final int COLOR_UNKNOWN = Color.YELLOW;
    /**
     * 识别成功的颜色
     */
    public static final int COLOR_SUCCESS = Color.GREEN;
    /**
     * 识别失败的颜色
     */
    public static final int COLOR_FAILED = Color.RED;
}
