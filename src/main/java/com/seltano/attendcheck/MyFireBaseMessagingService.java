/*
 * Turns incoming FCM data messages into a single high-priority notification that opens
 * IntroActivity when tapped, and keeps a running badge count. onMessageReceived takes the title
 * and body from the data map and passes them to sendNotification. sendNotification builds the
 * notification, creates the channel on Oreo and later, raises the badge through setBadge on Nougat
 * and later, and posts under a fixed id. The stored "badgeCount" value and notification id 9240
 * are shared with NotiDeleteBroadcastReceiver, which clears both when the notification is
 * dismissed.
 */
package com.seltano.attendcheck;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.seltano.attendcheck.common.IntroActivity;
import com.seltano.util.AndroidUtil;
import com.seltano.util.LUtil;
import com.orhanobut.logger.Logger;

import kr.ac.dlu.atdc.R;

/**
 * FCM 푸시 메시지를 수신하여 알림으로 표시하는 서비스
 */

public class MyFireBaseMessagingService extends FirebaseMessagingService {
    public MyFireBaseMessagingService() {
    }

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Request code for the tap PendingIntent; nothing changes it, so every notification reuses the
     * same PendingIntent slot.
     */
    private int request = 0;


    @Override
    public void onNewToken(String s) {
        Log.d("---","---");
        Log.w("//===========//","================================================");
        Log.d("", "\n[MyFireBaseMessaging > 토큰 갱신]");
        Log.w("//===========//","================================================");
        Log.d("---","---");
        sendRegistrationToServer(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("---","---");
        Log.w("//===========//","================================================");
        Log.d("", "\n[MyFireBaseMessaging > onMessageReceived() 메소드 : 실행]");
        Log.w("//===========//","================================================");
        Log.d("---","---");
        Log.d("//MyFireBaseMessaging//","[메시지] [From - "+remoteMessage.getFrom()+"]");


        // Data 메세지가 있으면... data 처리...
        if (remoteMessage.getData().size() > 0) {
            Log.d("//MyFireBaseMessaging//","[메시지] [Payload - "+remoteMessage.getData()+"]");
            // A missing "title" or "body" key yields null, which is passed on as the
            // notification's title or text; a message whose data map is empty, such as a
            // notification-only payload, posts nothing here.
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("body");
            Logger.d(remoteMessage.toString());

            sendNotification(title, body);
        }

    }

    private void handleNow() {
        Log.d("//MyFireBaseMessaging//","[handleNow() 메소드] [실행]");
    }

    private void sendNotification(String title,String message) {
        Log.d("//MyFireBaseMessaging//","[sendNotification() 메소드] [실행]");

        Log.d("//MyFireBaseMessaging//","[알림] [타이틀 - "+ title +"]");
        Log.d("//MyFireBaseMessaging//","[알림] [메시지 - "+ message +"]");

        // The NOTIFICATION extra tells IntroActivity it was opened from a notification, and
        // ACTION_MAIN with CATEGORY_LAUNCHER and NEW_TASK make the tap start the app as the
        // launcher would.
        Intent intent = new Intent(this, IntroActivity.class).putExtra("NOTIFICATION",true);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        intent.addCategory( Intent.CATEGORY_LAUNCHER );
        // FLAG_UPDATE_CURRENT makes a later message with the same request code replace the extras
        // of the existing PendingIntent rather than keep the old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, request, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 알림 삭제시 동작할 Receiver
        Intent notiDelteIntent = new Intent(this, NotiDeleteBroadcastReceiver.class);
        // Fires NotiDeleteBroadcastReceiver when the user swipes the notification away, which
        // resets the badge count.
        PendingIntent pendingNotificationIntent = PendingIntent.getBroadcast(getApplicationContext() , 0, notiDelteIntent, 0);

        // The sender_id string doubles as the channel id, so the builder and
        // LUtil.setChannelOreoHigher below use the same channel.
        String channelId = getString(R.string.sender_id);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setLargeIcon(bm)
                .setSmallIcon(R.drawable.white_daelim_logo)
                .setColor(ContextCompat.getColor(this, R.color.main_color))
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingNotificationIntent); // 알림 삭제시 동작할 Receiver 설정

        // The pattern alternates off and on durations in milliseconds: start at once, vibrate 500,
        // pause 600, vibrate 1000.
        notificationBuilder.setVibrate(new long[] { 0, 500, 600, 1000 }); // 진동 패턴 설정

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //7.0 이상
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            notificationBuilder.setPriority(5);

            // 오레오(버전 26) 이상에서만 알림 채널 설정
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later a notification posted to a channel that does not exist is
                // not shown, so the channel is created before notify is called.
                LUtil.setChannelOreoHigher(this, channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH, null);
            }

            // 뱃지 설정
            setBadge();
        }

        // Because the id is fixed, each new message replaces the previous notification instead of
        // stacking; NotiDeleteBroadcastReceiver cancels the same id.
        notificationManager.notify(9240, notificationBuilder.build()); /* ID of notification */
    }


    private void sendRegistrationToServer(String token) {

    }

    /**
     * Called when FCM has dropped pending messages for this device; here it is only logged.
     */
    @Override
    public void onDeletedMessages () {
        Log.d("//MyFireBaseMessaging//","[onDeletedMessages() 메소드] [실행]");
        super.onDeletedMessages();
    }

    /**
     * Increments the count stored under "badgeCount" and broadcasts it with the launcher badge
     * action. An empty stored value means no badge yet, so the count starts at 1; a stored "2"
     * becomes 3, is saved, and then broadcast. The package and IntroActivity class name tell the
     * launcher which icon to badge.
     */
    private void setBadge() {
        Log.d("//MyFireBaseMessaging//","[setBadge() 메소드] [뱃지(메시지 누적) 설정 실행]");
        String currentCount = AndroidUtil.getStringApiVaule(this, "badgeCount");
        int newCount;

        if(currentCount.equals("")) {
            newCount = 1;
        } else {
            newCount = Integer.parseInt(currentCount) + 1;
        }
        AndroidUtil.saveStringApiVaule(this, "badgeCount", String.valueOf(newCount));

        Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        badgeIntent.putExtra("badge_count", newCount);
        badgeIntent.putExtra("badge_count_package_name", getPackageName());
        badgeIntent.putExtra("badge_count_class_name", IntroActivity.class.getName());
        sendBroadcast(badgeIntent);
    }

}
