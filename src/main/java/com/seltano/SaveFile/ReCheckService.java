/*
 * Keeps the ssid and mac of a beacon that was just attended, taken from its start extras, and
 * checks each batch of ranged beacons it receives against them. It registers itself with the
 * application object on create and unregisters on destroy, and AttendanceTest shows ranging
 * results from the application reaching it. On the first match it shows a re-confirmation alert
 * and stops itself. If the app's task is removed, it broadcasts its extras to
 * ReCheckRestartReceiver.
 */
package com.seltano.SaveFile;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.seltano.AlertDialogActivity;
import com.seltano.attendcheck.domain.AttendInfo;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;

/**
 * 화면 : 서비스
 * 설명 : 방금 출석한 비콘(extras 의 ssid, mac)을 다시 확인하는 서비스
 */
public class ReCheckService extends Service {

    // 재확인할 비콘 정보 (ssid, mac)
    private Bundle mExtras;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the beacon to check arrives only through start extras.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("/ReCheckService/", "[onCreate() 메소드] [실행]");
        ((GoPlusBeaconApp) getApplication()).setRangingService(this, true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("/ReCheckService/", "[onStartCommand() 메소드] [실행]");
        // A start without extras keeps any earlier mExtras.
        if (intent != null && intent.getExtras() != null) {
            mExtras = intent.getExtras();
        }
        // Redelivery hands the same extras back if the process is killed and the service is
        // restarted.
        return START_REDELIVER_INTENT;
    }

    // 재확인할 비콘이 보이면 알림 후 종료 (BeaconCheckService.isAttendBeacon 규칙)
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons) {
        // Until a start supplies extras, every ranging result is ignored.
        if (mExtras == null) {
            return;
        }
        AttendInfo attend = new AttendInfo(mExtras.getString("ssid"), mExtras.getString("mac"));

        for (Beacon b : beacons) {
            Log.d("/ReCheckService/", "[didRangeBeaconsInRegion() 메소드] [비콘 정보 - " + b.toString() + "]");
            if (BeaconCheckService.isAttendBeacon(attend, b)) {

                Intent alert = new Intent(this, AlertDialogActivity.class);
                // Required because starting an activity from a Service context needs a new task.
                alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                alert.putExtra("message", "출석체크,출석이 재확인되었습니다");
                startActivity(alert);
                // The first match ends the check, so later beacons in the same batch are not
                // examined.
                stopSelf();
                return;
            }
        }
    }

    // 앱이 최근 목록에서 제거되면 같은 extras 로 재시작 요청
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d("/ReCheckService/", "[onTaskRemoved() 메소드] [재시작 요청]");
        // Without stored extras there is no beacon to resume, so nothing is sent.
        if (mExtras != null) {
            Intent restart = new Intent(this, ReCheckRestartReceiver.class);
            restart.putExtras(mExtras);
            sendBroadcast(restart);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("/ReCheckService/", "[onDestroy() 메소드] [실행]");
        ((GoPlusBeaconApp) getApplication()).setRangingService(null, false);
    }
}
