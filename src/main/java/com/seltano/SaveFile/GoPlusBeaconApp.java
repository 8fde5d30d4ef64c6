/*
 * Sets up application-wide beacon scanning for one UUID region and routes ranging results to
 * whichever services are registered. onCreate builds the region, applies scan timings by API level
 * and starts a RegionBootstrap, which calls didEnterRegion and didExitRegion here. Entering the
 * region starts ranging with this object as the range notifier, and each ranging batch goes to the
 * registered BeaconCheckService and ReCheckService. Those services and some screens register
 * through setters that disable the bootstrap or replace it. A process lifecycle observer maintains
 * the static isLife flag read by isApplicationInBackground, and clears the badge and a
 * notification when the app comes to the foreground.
 */
package com.seltano.SaveFile;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.seltano.attendcheck.common.IntroActivity;
import com.seltano.attendcheck.common.LoginActivity;
import com.seltano.attendcheck.common.ParentActivity;
import com.seltano.attendcheck.frag.AttendMainFregment;
import com.seltano.util.AndroidUtil;
import com.seltano.util.LUtil;

import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

/**
 * 화면 : 어플리케이션
 * 설명 : API별 비콘 스캔 설정에 차등을 두고 레인징 전역 변수를 처리.
 * API26 이상은 Foreground_scan_period로 510ms 스캔, 쉬는 시간 없이 반복.
 * 이하는 background 스캔을 1초간 수행 후 1초간 대기.
 */

public class GoPlusBeaconApp extends Application implements BootstrapNotifier, RangeNotifier, LifecycleObserver {

    private static final String TAG = "GoPlusBeaconApp";

    /**
     * Replaced each time a service or fragment setter is called with enable true, so an older
     * reference stops being the active one.
     */
    private RegionBootstrap mRegionBootstrap;

    // 비콘 UUID
    private final static String GOPLUS_BEACON_UUID = "F7A3E806-F5BB-43F8-BA87-0783669EBEB1";

    private Region mAllBeaconsRegion;

    private LoginActivity mLoginActivity;
    private BeaconCheckService mBeaconCheckService;
    private ReCheckService mReCheckService;
    private AttendMainFregment mAttenFragment;
    private ParentActivity mParentActivity;

    /**
     * True between the process lifecycle's ON_START and ON_STOP. It is static so that
     * isApplicationInBackground can read it without an instance.
     */
    public static boolean isLife = false;

    private BeaconManager mBeaconManager;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            Log.d("//GoPlusBeaconApp//", "[onCreate() 메소드] [실행]");
            Log.d("//GoPlusBeaconApp//", "[액티비티] [실행 실시]");

            LUtil.defaultSetting(this);

            // Only the first identifier is fixed, so the region covers every beacon whose first
            // identifier is this UUID, whatever its other two identifiers. The same object is used
            // for monitoring, for ranging and for every rebuilt bootstrap.
            mAllBeaconsRegion = new Region("default", Identifier.parse(GOPLUS_BEACON_UUID), null, null);
            mBeaconManager = BeaconManager.getInstanceForApplication(this);
            // Creating the bootstrap starts region monitoring and delivers enter, exit and state
            // callbacks to this object.
            mRegionBootstrap = new RegionBootstrap(this, mAllBeaconsRegion);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            // Only one pair of periods is set per API level. API 26 and above changes the
            // foreground scan and leaves background timing untouched here; older versions change
            // only the background timing. The same branch is repeated in each region and ranging
            // callback below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Log.d("//GoPlusBeaconApp//", "[onCreate() 메소드] [오레오 이상 확인]");

                mBeaconManager.setForegroundScanPeriod(510L);
                mBeaconManager.setForegroundBetweenScanPeriod(0L);
            } else {

                Log.d("//GoPlusBeaconApp//", "[onCreate() 메소드] [오레오 이하 확인]");

                mBeaconManager.setBackgroundScanPeriod(1000L);
                mBeaconManager.setBackgroundBetweenScanPeriod(1000L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Observer registration comes last, so isLife stays false until the first ON_START, and
        // isApplicationInBackground reports background until then.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d("//GoPlusBeaconApp//", "[onAppBackgrounded() 메소드] [실행]");

        isLife = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.d("//GoPlusBeaconApp//", "[onAppForegrounded() 메소드] [실행]");

        isLife = true;

        Log.d("//GoPlusBeaconApp//", "[onAppForegrounded() 메소드] [뱃지(메시지 누적) 초기화 실시]");

        // The badge reset runs only when a badge count was stored. The stored value is cleared
        // before the broadcast, so a later foreground event skips the reset unless a count has
        // been saved again.
        if (!AndroidUtil.getStringApiVaule(this, "badgeCount").equals("")) {
            // The broadcast carries a zero count and names this package and IntroActivity, so
            // launchers that handle this action clear the badge.
            Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            badgeIntent.putExtra("badge_count", 0);
            badgeIntent.putExtra("badge_count_package_name", getPackageName());
            badgeIntent.putExtra("badge_count_class_name", IntroActivity.class.getName());
            AndroidUtil.saveStringApiVaule(this, "badgeCount", "");
            sendBroadcast(badgeIntent);
        }

        // Runs on every foreground event, whether or not a badge count was stored.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(9240);
    }

    @Override
    public void didDetermineStateForRegion(int i, Region region) {
        Log.d("//GoPlusBeaconApp//", "[didDetermineStateForRegion() 메소드] [실행 실시]");

    }

    @Override
    public void didEnterRegion(Region region) {

        Log.d("//GoPlusBeaconApp//", "[didEnterRegion() 메소드] [실행 실시]");

        try {

            // Scan timing is reapplied only while the app is in the background.
            if (isApplicationInBackground(this)) {

                try {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mBeaconManager.setForegroundScanPeriod(510L);
                        mBeaconManager.setForegroundBetweenScanPeriod(0L);
                    }
                    else {
                        mBeaconManager.setBackgroundScanPeriod(1000L);
                        mBeaconManager.setBackgroundBetweenScanPeriod(1000L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            // Ranging starts on every region entry, whatever the foreground state. The notifier is
            // set only after ranging starts, so a RemoteException skips setting it and is only
            // logged.
            try {

                Log.d("//GoPlusBeaconApp//", "[didEnterRegion() 메소드] [비콘 스캔 시작 가능]");
                mBeaconManager.startRangingBeaconsInRegion(mAllBeaconsRegion);
                mBeaconManager.setRangeNotifier(this);
            } catch (RemoteException e) {
                Log.d("//GoPlusBeaconApp//", "[didEnterRegion() 메소드] [비콘 스캔 시작 불가능]");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void didExitRegion(Region region) {

        try {

            Log.d("//GoPlusBeaconApp//", "[didExitRegion() 메소드] [실행]");

            // Ranging stops only when the app is in the background; in the foreground it keeps
            // running after the region is left.
            if (isApplicationInBackground(this)) {

                try {
                    mBeaconManager.stopRangingBeaconsInRegion(mAllBeaconsRegion);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                try {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        mBeaconManager.setForegroundScanPeriod(510L);
                        mBeaconManager.setForegroundBetweenScanPeriod(0L);

                    } else {
                        mBeaconManager.setBackgroundScanPeriod(1000L);
                        mBeaconManager.setBackgroundBetweenScanPeriod(1000L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every batch first reapplies the scan timings, then hands the same collection to each
     * registered service. A null field means that service has not registered or has unregistered.
     */
    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {

        try {

            Log.d("//GoPlusBeaconApp//", "[didRangeBeaconsInRegion() 메소드] [실행]");

            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mBeaconManager.setForegroundScanPeriod(510L);
                    mBeaconManager.setForegroundBetweenScanPeriod(0L);
                }
                else {
                    mBeaconManager.setBackgroundScanPeriod(1000L);
                    mBeaconManager.setBackgroundBetweenScanPeriod(1000L);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (mBeaconCheckService != null) {
                mBeaconCheckService.didRangeBeaconsInRegion(collection);
            }

            if (mReCheckService != null) {
                mReCheckService.didRangeBeaconsInRegion(collection);
            }
        }

        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the other setters, enable true leaves the current bootstrap in place; only false
     * disables it.
     */
    public void setLoginActivity(LoginActivity activity, boolean enable) {

        try {
            Log.d("//GoPlusBeaconApp//", "[setLoginActivity() 메소드] [실행]");

            this.mLoginActivity = activity;

            if (!enable) {
                mRegionBootstrap.disable();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * As called from BeaconCheckService, this receives the service and true on its creation, and
     * null and false on its destruction.
     */
    public void setBeaconCheckService(BeaconCheckService bckService, boolean enable) {

        try {

            Log.d("//GoPlusBeaconApp//", "[setBeaconCheckService() 메소드] [실행]");

            // All setters share mRegionBootstrap, so a disable from any caller stops region
            // monitoring for every one of them. Enable disables the previous bootstrap and builds
            // a new one, so only one stays bound.
            this.mBeaconCheckService = bckService;

            if (!enable) {
                mRegionBootstrap.disable();
            } else {
                mRegionBootstrap.disable();
                mRegionBootstrap = new RegionBootstrap(this, mAllBeaconsRegion);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Follows the same store, disable or rebuild pattern as setBeaconCheckService, for the
     * ReCheckService that also receives ranging batches.
     */
    public void setRangingService(ReCheckService recService, boolean enable) {

        try {

            Log.d("//GoPlusBeaconApp//", "[setRangingService() 메소드] [실행]");
            this.mReCheckService = recService;
            if (!enable) {
                mRegionBootstrap.disable();
            } else {
                mRegionBootstrap.disable();
                mRegionBootstrap = new RegionBootstrap(this, mAllBeaconsRegion);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Follows the same store, disable or rebuild pattern for the main fragment.
     */
    public void setMainFragment(AttendMainFregment attFragment, boolean enable) {

        try{

            Log.d("//GoPlusBeaconApp//", "[setMainFragment() 메소드] [실행]");
            this.mAttenFragment = attFragment;
            if (!enable) {
                mRegionBootstrap.disable();
            } else {
                mRegionBootstrap.disable();
                mRegionBootstrap = new RegionBootstrap(this, mAllBeaconsRegion);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true while no activity of this app is started (isLife), or when the top task's top
     * activity belongs to another package; otherwise, or on an exception, false. Since Android 5.0
     * getRunningTasks lists only this app's own tasks.
     */
    public static boolean isApplicationInBackground(final Context context) {


        try {
            Log.d("//GoPlusBeaconApp//", "[isApplicationInBackground() 메소드] [실행]");

            // Short-circuits on the lifecycle flag, so the task query runs only while an activity
            // of the app is started.
            if (!isLife) {
                return true;
            }

            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested. If the list is empty, the method falls through and
            // returns false.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

            if (!tasks.isEmpty()) {

                ComponentName topActivity = tasks.get(0).topActivity;

                // A top activity from this package means the app is in front, so the method falls
                // through to false.
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }
}
