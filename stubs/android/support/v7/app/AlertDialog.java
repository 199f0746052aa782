/*
 * REPLACEMENT for the part of the old Android support library that grantor 2.5 (the permission
 * helper) calls: the support library is not served from Maven Central, so each call is handed on
 * to its AndroidX successor.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {
        private final androidx.appcompat.app.AlertDialog.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            mBuilder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mBuilder.setMessage(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        /**
         * Returns an empty AlertDialog, unlike the support library, which returns the shown
         * dialog.
         */
        public AlertDialog show() {
            mBuilder.show();
            return new AlertDialog();
        }
    }
}
