/*
 * Int code for a liveness request still under analysis; 10 does not collide with the feature codes
 * 0 to 3.
 */
package com.rennotec.arcfacelibrary.util.face;

public class RequestLivenessStatus {
    public static final int ANALYZING = 10; // 分析中
}
