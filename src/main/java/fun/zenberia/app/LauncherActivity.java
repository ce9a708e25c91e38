/*
 * Builds the start screen in code, with a logo, a title, a status line and two buttons: one starts
 * GameActivity and one opens the game page in an external browser. The status line is shared state
 * that onCreate, both click handlers and openInBrowser overwrite to report progress or failure. A
 * launch_error extra, which GameActivity sets when its launch fails, replaces the greeting with
 * the failing exception's name.
 */
package fun.zenberia.app;

import app.logo.LogoResourceIds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class LauncherActivity extends Activity {
    /**
     * Created in onCreate; openInBrowser and both click handlers assume it is already set.
     */
    private TextView statusText;

    /**
     * Probes which activities handle a browsable web link, then aims an intent for the game URL at
     * one chosen package.
     */
    private void openInBrowser() {
        // Look up installed browsers, preferring Chrome, and skip this app itself
        Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com"));
        probe.addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> browsers = getPackageManager().queryIntentActivities(probe, 0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/play.php"));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Chrome ends the search at once; otherwise the first other browser is kept, so [this app,
        // A, Chrome] picks Chrome and [A, B] keeps A.
        for (ResolveInfo info : browsers) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(getPackageName())) continue;
            if (packageName.equals("com.android.chrome")) {
                intent.setPackage(packageName);
                break;
            }
            if (intent.getPackage() == null) {
                intent.setPackage(packageName);
            }
        }
        // With no package other than this app there is nothing to send the intent to, so the user
        // is told instead.
        if (intent.getPackage() == null) {
            statusText.setText("Browser belum tersedia. Aktifkan atau pasang Chrome, lalu coba lagi.");
            return;
        }
        // A start that throws is reported in the status line instead of crashing the screen.
        try {
            startActivity(intent);
        } catch (RuntimeException exception) {
            statusText.setText("Browser gagal dibuka. Periksa apakah Chrome aktif dan bisa membuka website game.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 28 dp to pixels; at density 2.0 this is 56 px, reused for the outer padding and
        // the gaps between views.
        int pad = (int) (28 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.rgb(7, 26, 44));

        ImageView logo = new ImageView(this);
        logo.setImageResource(LogoResourceIds.logoImageId);
        int logoSize = (int) (130 * getResources().getDisplayMetrics().density);
        layout.addView(logo, new LinearLayout.LayoutParams(logoSize, logoSize));

        TextView title = new TextView(this);
        title.setText("MONEY TOWER");
        title.setTextSize(30);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.rgb(255, 214, 116));
        // Integer division halves the gap below the title, so 56 px of padding gives 28 px.
        title.setPadding(0, pad, 0, pad / 2);
        layout.addView(title);

        statusText = new TextView(this);
        statusText.setText("Siap membangun? Hubungkan internet, lalu mulai bermain.");
        // Present only when GameActivity's fallback opened this screen; on a normal launch it is
        // null and the greeting stays.
        String launchError = getIntent().getStringExtra("launch_error");
        if (launchError != null) {
            statusText.setText("Game gagal dibuka (" + launchError + "). Coba tombol Buka di browser.");
        }
        statusText.setTextColor(Color.rgb(192, 212, 226));
        statusText.setTextSize(16);
        statusText.setGravity(Gravity.CENTER);
        statusText.setPadding(0, 0, 0, pad);
        layout.addView(statusText);

        Button button = new Button(this);
        button.setText("Mulai bermain");
            // The hint is written before starting the game so a returning user still sees the
            // browser suggestion; an exception from startActivity overwrites it with the
            // exception's class name.
            button.setOnClickListener(view -> {
                statusText.setText("Membuka game... Jika belum terbuka, coba tombol Buka di browser.");
                try {
                    startActivity(new Intent(this, GameActivity.class));
                } catch (RuntimeException exception) {
                    statusText.setText("Game belum dapat dibuka. Coba Buka di browser.\n" + exception.getClass().getSimpleName());
                }
            });
        // Both buttons stretch to the layout's width and take the height their text needs.
        layout.addView(button, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        Button browserButton = new Button(this);
        browserButton.setText("Buka di browser");
            browserButton.setOnClickListener(view -> openInBrowser());
        layout.addView(browserButton, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView note = new TextView(this);
        note.setText("Versi 1.0.1 \u2022 membutuhkan internet");
        note.setTextColor(Color.rgb(130, 159, 176));
        note.setGravity(Gravity.CENTER);
        note.setPadding(0, pad, 0, 0);
        layout.addView(note);

        // The view tree is built entirely in code and attached once, after every child has been
        // added.
        setContentView(layout);
    }
}
