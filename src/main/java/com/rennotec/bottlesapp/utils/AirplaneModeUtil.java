/*
 * Reads and toggles the device's airplane mode setting. Writes run the settings and am shell
 * commands through su, so they only work where su is available. startAirplaneMode flips the mode
 * on a background thread, waits three seconds, then turns it off again if it ended up on.
 */
package com.rennotec.bottlesapp.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class AirplaneModeUtil {
    public static boolean isAirplaneModeOn(Context context) {
        // Before API 17 the flag is in Settings.System, from then on in Settings.Global; a missing
        // value defaults to 0, read as off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
    }
    public static void startAirplaneMode(final Context context) {
        // Runs on its own thread because the sleeps and process waits block for several seconds.
        new Thread() {
            public void run() {
                try {
                    boolean isOn = isAirplaneModeOn(context);
                    setAndroidDeviceAirplaneMode(!isOn);
                    sleep(3000);
                    isOn = isAirplaneModeOn(context);
                    // If airplane mode ended up on, switch it back off
                    if (isOn) {
                        // isOn is true here, so this passes false; e.g. starting off, the mode
                        // goes on, then back off three seconds later.
                        setAndroidDeviceAirplaneMode(!isAirplaneModeOn(context));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    public static void setAndroidDeviceAirplaneMode(boolean onOff) {
        try {
            String command = "";
            String status = "";
            if (onOff) {
                status = "1";
            } else {
                status = "0";
            }
            command = "su -c settings put global airplane_mode_on " + status;
            Process localProcess = Runtime.getRuntime().exec(command);
            localProcess.waitFor();
            localProcess.destroy();
            Thread.sleep(1000);
            // Broadcasts the change so listeners see it.
            localProcess = Runtime.getRuntime().exec("su -c am broadcast -a android.intent.action.AIRPLANE_MODE");
            localProcess.waitFor();
            localProcess.destroy();
            if (onOff) {
                Log.i("TAG","--- Android device Airplane mode status is set to ON ---");
            } else {
                Log.i("TAG","--- Android device Airplane mode status is set to OFF ---");
            }
        } catch (Exception e) {
            // Any failure in either command is only logged, and the caller is not told.
            System.out.println(e.getMessage());
            Log.i("TAG", "--- Unable to set android device Airplane mode ---"+e.getMessage());
        }
    }
}
