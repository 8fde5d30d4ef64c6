/*
 * Collects ranged beacons in a shared static list and checks them against a list of attendance
 * records, reporting the outcome through a registered callback. GoPlusBeaconApp feeds ranging
 * batches into didRangeBeaconsInRegion, which appends them sorted nearest first. A component binds
 * through BeaconCheckBinder and registers an ICallback before calling checkBeaconCount. Each call
 * then reports a match, asks for another attempt, or, once the attempt limit is reached, reports
 * failure and starts over.
 */
package com.seltano.SaveFile;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.seltano.attendcheck.domain.AttendInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.altbeacon.beacon.Beacon;

/**
 * 화면 : 서비스
 * 설명 : 페어링된 비콘 중 매칭하는 비콘을 찾아주는 서비스 클레스
 */
public class BeaconCheckService extends Service {

    private static final String TAG = BeaconCheckService.class.getSimpleName();

    /**
     * Number of unmatched attempts allowed before failure. With no match, calls one to four raise
     * the counter from 0 to 4 and each call reCheckBeaon; the fifth call sees 4, resets the
     * counter and calls failedCheckBeacon.
     */
    private static final long BeaconMaxCount = 4;

    /**
     * Static, so it is shared beyond this instance. Nothing in this class removes entries; each
     * ranging batch is appended, so the same beacon can appear more than once.
     */
    public static ArrayList<Beacon> goplusBeacons = new ArrayList<>();

    private ICallback mCallback;

    private long checkToBeaconCount = 0;

    /**
     * Holds the result of the latest check that had beacons to examine: the matched record, or
     * null when none matched. Calls with an empty list, or calls past the limit, leave it
     * unchanged.
     */
    public static AttendInfo beaconAuth;

    /**
     * Returned from onBind, so a component binding in the same process reaches this instance
     * through getService.
     */
    IBinder mBinder = new BeaconCheckBinder();

    public BeaconCheckService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registering with enable true also makes the application rebuild its region bootstrap,
        // and ranging batches start reaching this service. onDestroy undoes this with null and
        // false.
        try {
            Log.d("/BeaconCheckService/", "[onCreate() 메소드] [실행]");
            Log.d("/BeaconCheckService/", "[액티비티] [실행 실시]");

            ((GoPlusBeaconApp) getApplication()).setBeaconCheckService(this, true);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Log.d("/BeaconCheckService/", "[onDestroy() 메소드] [실행]");

            ((GoPlusBeaconApp) getApplication()).setBeaconCheckService(null, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * registerCallback must come first. Without a callback, the call throws inside the try and the
     * exception is only printed, so no outcome is reported even though the counter has already
     * moved.
     */
    public void checkBeaconCount(List<AttendInfo> attendList) {

        try {

            if (checkToBeaconCount < BeaconMaxCount) {

                Log.d("/BeaconCheckService/", "[checkBeaconCount() 메소드] [실행]");
                Log.d("/BeaconCheckService/", "[checkBeaconCount() 메소드] [비콘 페어링 확인 개수 - " + String.valueOf(goplusBeacons.size()) + "]");

                if (goplusBeacons.size() > 0) {

                    Log.d("/BeaconCheckService/", "[checkBeaconCount() 메소드] [비콘 페어링 확인 정보 - " + goplusBeacons.toString() + "]");

                    // The static field is overwritten whenever beacons exist, so a miss replaces
                    // an earlier match with null.
                    AttendInfo ai = getBeaconAuth(attendList);
                    beaconAuth = ai;

                    if (ai != null) {

                        // 성공하면 다음 확인이 처음부터 시도하도록 초기화
                        checkToBeaconCount = 0;
                        mCallback.successCheckBeacon(ai);

                    } else {

                        Log.d("/BeaconCheckService/", "[checkBeaconCount() 메소드] [비콘 재확인 수행]");

                        checkToBeaconCount = checkToBeaconCount + 1;
                        mCallback.reCheckBeaon();
                    }

                } else {
                    Log.d("/BeaconCheckService/", "[checkBeaconCount() 메소드] [비콘 재확인 수행]");

                    checkToBeaconCount = checkToBeaconCount + 1;
                    mCallback.reCheckBeaon();
                }

            } else {

                Log.d("/BeaconCheckService/", "[checkBeaconCount() 메소드] [비콘 확인 실패]");

                // The counter is reset here and on success, so the next call starts a fresh run of
                // attempts.
                checkToBeaconCount = 0;
                mCallback.failedCheckBeacon();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 페어링 된 비콘 중 처음으로 매칭된 출근 정보 반환
    private AttendInfo getBeaconAuth(List<AttendInfo> attendList) {

        // Beacons are tried in list order, each against every record, so the first listed beacon
        // with any match decides; within one ranging batch that is the nearest. An exception while
        // checking one beacon, such as a null record list, skips on to the next beacon.
        for (Beacon b : goplusBeacons) {

            Log.d("/BeaconCheckService/", "[getBeaconAuth() 메소드] [비콘 정보 - " + b.toString() + "]");

            try {

                for(AttendInfo a : attendList) {

                    if (isAttendBeacon(a, b)) {

                        return a;
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        return null;
    }


    // 비콘이 출석 정보와 일치하는지 확인 (ssid = id1, mac = id3^id2) - ReCheckService 도 같은 규칙 사용
    static boolean isAttendBeacon(AttendInfo a, Beacon b) {
        return a.getSsid().toUpperCase().equalsIgnoreCase(b.getId1().toString().toUpperCase())
                && a.getMac().trim().equalsIgnoreCase(b.getId3() + "^" + b.getId2());
    }

    /**
     * Copies the collection and sorts it by ascending estimated distance; no beacon is removed.
     */
    private List<Beacon> filterBeacons(Collection<Beacon> beacons) {
        Log.d("/BeaconCheckService/", "[filterBeacons() 메소드] [페어링 된 비콘 개수 - " + String.valueOf(beacons.size()) + "]");
        List<Beacon> list = new ArrayList<Beacon>(beacons.size());

        for (Beacon beacon : beacons) {

            Log.d("/BeaconCheckService/", "[filterBeacons() 메소드] [페어링 된 비콘 정보 - " + beacons.toString() + "]");

            list.add(beacon);
        }

        Collections.sort(list, new Comparator<Beacon>() {
            @Override
            public int compare(Beacon o1, Beacon o2) {
                return Double.compare(o1.getDistance(), o2.getDistance());
            }
        });
        return list;
    }


    public void didRangeBeaconsInRegion(Collection<Beacon> beacons) {

        try {

            Log.d("/BeaconCheckService/", "[didRangeBeaconsInRegion() 메소드] [비콘 개수 - " + String.valueOf(beacons.size()) + "]");

            // Empty batches are ignored, so the shared list keeps whatever earlier batches added.
            if (beacons.size() > 0) {
                List<Beacon> list = filterBeacons(beacons);

                goplusBeacons.addAll(list);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public class BeaconCheckBinder extends Binder {
        public BeaconCheckService getService() {
            return BeaconCheckService.this;
        }
    }

    public void registerCallback(ICallback callback){
        mCallback = callback;
    }

    public interface ICallback{
        public void successCheckBeacon(AttendInfo ai);
        public void reCheckBeaon();
        public void failedCheckBeacon();
    }


}
