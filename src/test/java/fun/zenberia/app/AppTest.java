/*
 * These Robolectric tests drive the launcher screen, the game activity and the delegation service,
 * and inspect what each one shows or starts. The helpers read the launcher's root layout: they
 * collect its texts in child order, click buttons by their label, and register fake browsers with
 * the shadow package manager. Most tests press a button and then pull the resulting intent with
 * getNextStartedActivity. When checkActivities(true) is set, starts that nothing resolves throw,
 * which is how the failure paths are reached.
 */
package fun.zenberia.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Address that both the play path and the browser button are expected to open.
     */
    private static final String GAME = "https://app.example/play.php";

    private static LauncherActivity launch(Intent intent) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the test reads them. A null intent gives a plain launch with no error extra.
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    private static ViewGroup screen(Activity activity) {
        // The first child of the content frame is the root view the activity set, and every helper
        // below walks its direct children.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < screen(activity).getChildCount(); i++) {
            // Button extends TextView, so button labels are collected too. The ImageView logo is
            // not collected. With five children after the logo, index 1 is the status line.
            if (screen(activity).getChildAt(i) instanceof TextView view) texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void press(Activity activity, String label) {
        for (int i = 0; i < screen(activity).getChildCount(); i++) {
            // There is no break, so every button whose label matches gets clicked.
            if (screen(activity).getChildAt(i) instanceof Button button && button.getText().equals(label)) {
                button.performClick();
            }
        }
    }

    private static String status(Activity activity) {
        return texts(activity).get(1);
    }

    private static void addBrowser(Activity activity, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // The fake browser is registered only for this https VIEW intent with the browsable
        // category, so the launcher is expected to look for browsers with a matching probe.
        Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com"))
            .addCategory(Intent.CATEGORY_BROWSABLE);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(probe, info);
    }

    @Test
    public void startScreenShowsLogoTitleStatusButtonsAndVersion() {
        LauncherActivity activity = launch(null);
        ImageView logo = (ImageView) screen(activity).getChildAt(0);
        assertEquals(0x7f0d0000, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("MONEY TOWER", "Siap membangun? Hubungkan internet, lalu mulai bermain.",
            "Mulai bermain", "Buka di browser", "Versi 1.0.1 \u2022 membutuhkan internet"), texts(activity));
    }

    @Test
    public void browserButtonPrefersChromeAndSkipsTheAppItself() {
        LauncherActivity activity = launch(null);
        // The app's own package is registered as a browser to check that the launcher skips it
        // when choosing one.
        addBrowser(activity, activity.getPackageName());
        addBrowser(activity, "org.mozilla.firefox");
        press(activity, "Buka di browser");
        assertEquals("org.mozilla.firefox", shadowOf(activity).getNextStartedActivity().getPackage());
        // This package is registered after the other browser, yet it is chosen, so the choice is
        // made by preference and not by the order in which browsers are registered.
        addBrowser(activity, "com.android.chrome");
        press(activity, "Buka di browser");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.chrome", opened.getPackage());
        assertEquals(GAME, opened.getDataString());
    }

    @Test
    public void browserButtonSaysWhenNoBrowserIsFoundOrItFailsToOpen() {
        LauncherActivity activity = launch(null);
        addBrowser(activity, activity.getPackageName());
        press(activity, "Buka di browser");
        assertTrue(status(activity).startsWith("Browser belum tersedia."));
        assertNull(shadowOf(activity).getNextStartedActivity());
        addBrowser(activity, "org.mozilla.firefox");
        // With checking on, a start that no registered activity resolves throws. The press
        // therefore hits the failure branch and sets the status text.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        press(activity, "Buka di browser");
        assertTrue(status(activity).startsWith("Browser gagal dibuka."));
    }

    @Test
    public void playOpensTheGameInUserPortrait() {
        LauncherActivity activity = launch(null);
        press(activity, "Mulai bermain");
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Building GameActivity from the intent the launcher started runs its onCreate, and that
        // is where it starts the game's VIEW intent.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(GAME, opened.getDataString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, game.getRequestedOrientation());
    }

    @Test
    public void playThatFailsReturnsToTheStartScreenWithTheError() {
        // This is enabled before launch, so the game's VIEW intent fails and GameActivity takes
        // its fallback path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        LauncherActivity activity = launch(null);
        press(activity, "Mulai bermain");
        Intent started = shadowOf(activity).getNextStartedActivity();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
        Intent fallback = shadowOf(game).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals("ActivityNotFoundException", fallback.getStringExtra("launch_error"));
        assertTrue((fallback.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(game.isFinishing());
        // Relaunching with the fallback intent shows that the error extra reaches the status line.
        assertEquals("Game gagal dibuka (ActivityNotFoundException). Coba tombol Buka di browser.",
            status(launch(fallback)));
    }

    @Test
    public void delegationServiceRunsInTheForegroundAndBinds() {
        // create() runs onCreate, which is where the service goes into the foreground and creates
        // its notification channel.
        DelegationService service = Robolectric.buildService(DelegationService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(service.getSystemService(NotificationManager.class)
            .getNotificationChannel(notification.getChannelId()));
        assertNotNull(service.onBind(new Intent()));
    }
}
