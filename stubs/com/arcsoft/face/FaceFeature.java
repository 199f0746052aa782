/*
 * STAND-IN type of the ArcSoft face SDK, which is not used here: only its name, so that
 * FaceListener compiles.
 */
package com.arcsoft.face;

public class FaceFeature {
}
