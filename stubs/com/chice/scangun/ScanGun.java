/*
 * REPLACEMENT for the scanner-gun helper library (com.chice.scangun), which no registry serves.
 * A scanner gun types its code as fast key presses ended by Enter: keys that come within the
 * maximum interval of each other are collected, and Enter hands the collected text to the callback.
 */
package com.chice.scangun;

import android.view.KeyEvent;

public class ScanGun {

    private static int sMaxKeysInterval = 50;

    private final ScanGunCallBack mCallBack;
    private final StringBuilder mBuffer = new StringBuilder();
    private long mLastKeyTime;

    public interface ScanGunCallBack {
        void onScanFinish(String scanResult);
    }

    public ScanGun(ScanGunCallBack callBack) {
        mCallBack = callBack;
    }

    /** The longest pause in ms between two keys of one scan. */
    public static void setMaxKeysInterval(int interval) {
        sMaxKeysInterval = interval;
    }

    /** Takes a key press; true when the key was consumed as part of a scan. */
    public boolean isMaybeScanning(int keyCode, KeyEvent event) {
        if (event == null) {
            return false;
        }
        long time = event.getEventTime();
        if (time - mLastKeyTime > sMaxKeysInterval) {
            mBuffer.setLength(0);
        }
        mLastKeyTime = time;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (mBuffer.length() == 0) {
                return false;
            }
            String scanResult = mBuffer.toString();
            mBuffer.setLength(0);
            mCallBack.onScanFinish(scanResult);
            return true;
        }
        int unicodeChar = event.getUnicodeChar(event.getMetaState());
        if (unicodeChar == 0) {
            return false;
        }
        mBuffer.append((char) unicodeChar);
        return true;
    }
}
