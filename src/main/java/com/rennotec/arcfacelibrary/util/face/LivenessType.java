/*
 * The two camera image sources a liveness check can run on.
 */
package com.rennotec.arcfacelibrary.util.face;

/**
 * 活体检测的模式，活体或者非活体检测，活体检测目前支持RGB以及IR
 */
public enum LivenessType {
    RGB,IR
}
