/*
 * Runs when the user dismisses a posted notification. If a badge count is stored, it clears the
 * count and tells the launcher to show zero, then cancels notification 9240.
 * MyFireBaseMessagingService registers this receiver as the delete intent and increments the same
 * "badgeCount" value.
 */
package com.seltano.attendcheck;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.seltano.attendcheck.common.IntroActivity;
import com.seltano.util.AndroidUtil;

public class NotiDeleteBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("---","---");
        Log.w("//===========//","================================================");
        Log.d("", "\n[NotiDeleteBroadcast > onReceive() 메소드 : 뱃지(메시지 누적) 초기화 실시]");
        Log.w("//===========//","================================================");
        Log.d("---","---");

        // An empty "badgeCount" means the badge was already reset, so no broadcast is sent;
        // otherwise the value is cleared, so the next message counts from 1 again.
        if(!AndroidUtil.getStringApiVaule(context, "badgeCount").equals("")) {
            Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            badgeIntent.putExtra("badge_count", 0);
            badgeIntent.putExtra("badge_count_package_name", context.getPackageName());
            badgeIntent.putExtra("badge_count_class_name", IntroActivity.class.getName());
            AndroidUtil.saveStringApiVaule(context, "badgeCount", "");
            context.sendBroadcast(badgeIntent);
        }

        //노티피케이션 제거
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This is the same fixed id the messaging service posts under; cancelling an already
        // dismissed notification has no effect.
        manager.cancel(9240);

    }
}
