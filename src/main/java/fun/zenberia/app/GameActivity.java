/*
 * Opens the game through the Android Browser Helper launcher, then sets user portrait orientation
 * on API levels above 26 and leaves orientation unspecified otherwise. If any step throws a
 * RuntimeException, it logs the error and hands over to LauncherActivity, passing the exception's
 * class name so that screen can show it.
 */
package fun.zenberia.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class GameActivity extends com.google.androidbrowserhelper.trusted.LauncherActivity {
    @Override
    protected Uri getLaunchingUrl () {
        return super.getLaunchingUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // API 26 itself takes the unspecified branch, because the test is strictly greater
            // than 26.
            if (Build.VERSION.SDK_INT > 26) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (RuntimeException exception) {
            // Fall back to the launcher screen, which offers opening the game in a browser
            Log.e("ZenbeRia", "Browser launch failed", exception);
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.putExtra("launch_error", exception.getClass().getSimpleName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
