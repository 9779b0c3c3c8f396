/*
 * Robolectric tests that launch MainActivity from a launcher intent and check three things: its
 * bridge WebView loads the bundled page, its window fits content inside the system bars, and it
 * creates the "mortal_channel" notification channel. A shadow swaps ServiceWorkerController for a
 * stub during every test. The launch method runs before each test, so each test gets a freshly
 * built activity.
 */
package app.melvavik.fbec12bf03bb4001a6c743e846ca21f8;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.*;
import java.util.Scanner;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowServiceWorkerController.class)
public class MainActivityTest {

    /**
     * Stands in for ServiceWorkerController.getInstance. It returns a stub whose settings getter
     * yields null and whose client setter ignores its argument.
     */
    @Implements(ServiceWorkerController.class)
    public static class ShadowServiceWorkerController {
        @Implementation
        protected static ServiceWorkerController getInstance() {
            return new ServiceWorkerController() {
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() { return null; }
                public void setServiceWorkerClient(ServiceWorkerClient client) {}
            };
        }
    }

    private MainActivity activity;

    @Before
    public void launch() {
        // Registers a current WebView package before the activity is built, so a WebView package
        // is reported during setup.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Fails early unless the launcher intent resolves to MainActivity.
        assertEquals(MainActivity.class.getName(),
            RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        // setup drives the activity through its normal startup lifecycle before any test reads it.
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void bridgeLoadsTheAppsPage() throws Exception {
        assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        // Only the first line of the bundled asset is read and checked for "Mortal".
        assertTrue(new Scanner(activity.getAssets().open("public/index.html")).nextLine().contains("Mortal"));
    }

    @Test
    public void contentStaysInsideSystemBars() {
        assertTrue(activity.getWindow().decorFitsSystemWindows());
    }

    @Test
    public void createsMortalChannel() {
        var channel = activity.getSystemService(NotificationManager.class)
            .getNotificationChannel("mortal_channel");
        assertEquals("Mortal Alerts", channel.getName());
        assertEquals("Notifications from the Capybara realm", channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        // Both vibration and lights must be enabled for this to pass.
        assertTrue(channel.shouldVibrate() && channel.shouldShowLights());
    }
}
