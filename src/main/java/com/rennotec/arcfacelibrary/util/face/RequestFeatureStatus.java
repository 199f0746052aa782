/*
 * Plain int codes 0 through 3 that track the state of a per-face feature recognition request.
 */
package com.rennotec.arcfacelibrary.util.face;

public class RequestFeatureStatus {
    public static final int SEARCHING = 0;  // 正在搜索中
    public static final int SUCCEED = 1;    // 识别成功
    public static final int FAILED = 2;     // 识别失败
    public static final int TO_RETRY = 3;    // 需要再次请求
}
