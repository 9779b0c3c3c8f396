/*
 * Launch activity for a Capacitor web app: after the bridge's own setup, it keeps content inside
 * the system bars and registers one high-importance notification channel, which notifications must
 * name by ID to appear with sound, vibration and lights.
 */
package app.melvavik.fbec12bf03bb4001a6c743e846ca21f8;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.view.WindowCompat;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    /**
     * Notifications reference this ID; changing it makes Android create a separate channel, and
     * users' settings on the old one do not carry over.
     */
    private static final String MORTAL_CHANNEL_ID = "mortal_channel";
    private static final String MORTAL_CHANNEL_NAME = "Mortal Alerts";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Keep the content laid out inside the system bars (no edge-to-edge)
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        
        // Create notification channel for Android 8.0+ (API 26+)
        createMortalNotificationChannel();
    }
    
    private void createMortalNotificationChannel() {
        // NotificationChannel exists only from API 26; below that the method does nothing, since
        // notifications there need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                MORTAL_CHANNEL_ID,
                MORTAL_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("Notifications from the Capybara realm");
            channel.enableVibration(true);
            channel.enableLights(true);
            
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                // Running this on every launch is allowed: for an existing ID Android keeps the
                // user's importance and vibration choices and updates only name and description.
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
