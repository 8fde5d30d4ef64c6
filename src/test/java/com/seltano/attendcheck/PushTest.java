/*
 * Checks push handling. MyFireBaseMessagingService turns a data message carrying a title and body
 * into notification 9240 and increments the stored "badgeCount". A message without data posts
 * nothing. Both dismissing the notification through NotiDeleteBroadcastReceiver and the app coming
 * to the foreground clear the notification and the count.
 */
package com.seltano.attendcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.messaging.RemoteMessage;
import com.seltano.AlertDialogActivity;
import com.seltano.util.AndroidUtil;

import kr.ac.dlu.atdc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shadow manager lets tests read posted notifications by id.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void receive(String title, String body) {
        // A new service is built for each message, so the count carries over through stored values
        // rather than service fields.
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // A null title sends a message with no data at all, and the body is ignored.
        if (title != null) {
            message.addData("title", title).addData("body", body);
        }
        service.onMessageReceived(message.build());
    }

    @Test
    public void dataMessagePostsNotificationAndCountsBadge() {
        receive("공지", "내일 휴강");
        Notification shown = notifications.getNotification(9240);
        assertEquals("공지", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("내일 휴강", shown.extras.getString(Notification.EXTRA_TEXT));
        // The channel id comes from the sender_id string resource.
        assertEquals(app.getString(R.string.sender_id), shown.getChannelId());
        // The count is kept as a string: "1" after the first message and "2" after the second.
        assertEquals("1", AndroidUtil.getStringApiVaule(app, "badgeCount"));

        receive("공지", "장소 변경");
        assertEquals("2", AndroidUtil.getStringApiVaule(app, "badgeCount"));
    }

    @Test
    public void messageWithoutDataPostsNothing() {
        receive(null, null);
        assertNull(notifications.getNotification(9240));
        // With nothing stored, the count reads as an empty string rather than "0".
        assertEquals("", AndroidUtil.getStringApiVaule(app, "badgeCount"));
    }

    @Test
    public void dismissingClearsCountAndNotification() {
        receive("공지", "내일 휴강");
        // The receiver is invoked directly with an explicit intent, without a broadcast.
        new NotiDeleteBroadcastReceiver().onReceive(app, new Intent(app, NotiDeleteBroadcastReceiver.class));

        assertNull(notifications.getNotification(9240));
        assertEquals("", AndroidUtil.getStringApiVaule(app, "badgeCount"));
    }

    @Test
    public void comingToForegroundClearsCountAndNotification() {
        // Installs the androidx process lifecycle initializer under the app's authority, so that
        // starting an activity moves the process to the foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "kr.ac.dlu.atdc.lifecycle-process");
        receive("공지", "내일 휴강");

        // Starting any activity, here AlertDialogActivity with a message extra, triggers the
        // foreground transition that clears both the notification and the count.
        Robolectric.buildActivity(AlertDialogActivity.class, new Intent().putExtra("message", "알림")).setup();

        assertNull(notifications.getNotification(9240));
        assertEquals("", AndroidUtil.getStringApiVaule(app, "badgeCount"));
    }
}
