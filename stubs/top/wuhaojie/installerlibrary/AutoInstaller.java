/*
 * STAND-IN for the silent installer library (top.wuhaojie.installerlibrary): installing is the
 * host system's work, so the APK is handed to the system installer with an ACTION_VIEW intent.
 */
package top.wuhaojie.installerlibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class AutoInstaller {

    private final Context mContext;

    private AutoInstaller(Context context) {
        mContext = context;
    }

    public static AutoInstaller getDefault(Context context) {
        return new AutoInstaller(context);
    }

    public void install(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
