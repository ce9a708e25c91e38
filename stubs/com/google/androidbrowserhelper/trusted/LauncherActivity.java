package com.google.androidbrowserhelper.trusted;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the outside Trusted Web Activity launcher: opens the launch address
 * getLaunchingUrl() in a browser with a plain VIEW intent. The browser that renders the game is
 * the host, not rebuilt.
 */
public class LauncherActivity extends Activity {
    /** The launch address, from the activity's DEFAULT_URL meta-data in the manifest. */
    protected Uri getLaunchingUrl () {
        try {
            Bundle metaData = getPackageManager()
                .getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
            return Uri.parse(metaData.getString("android.support.customtabs.trusted.DEFAULT_URL"));
        } catch (PackageManager.NameNotFoundException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW, getLaunchingUrl()));
    }
}
