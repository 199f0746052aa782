/*
 * REPLACEMENT for the part of the old Android support library that grantor 2.5 (the permission
 * helper) calls: the support library is not served from Maven Central, so each call is handed on
 * to its AndroidX successor.
 */
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
