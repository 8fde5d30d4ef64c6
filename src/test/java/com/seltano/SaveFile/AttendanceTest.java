/*
 * Robolectric tests of beacon attendance, with GoPlusBeaconApp as the application that receives
 * ranging results. A click with a matching beacon gives an alert and starts ReCheckService, and
 * missing beacons lead to timed retries and a failure toast. Region exit stops ranging only in the
 * background. ReCheckService alerts only for its own beacon and asks to restart on task removal.
 * The static beacon list in BeaconCheckService is emptied before each test.
 */
package com.seltano.SaveFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.seltano.AlertDialogActivity;
import com.seltano.attendcheck.common.ParentActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import kr.ac.dlu.atdc.R;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    private static final String UUID = "F7A3E806-F5BB-43F8-BA87-0783669EBEB1";

    private GoPlusBeaconApp app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = (GoPlusBeaconApp) RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // goplusBeacons is static, so beacons ranged in one test would otherwise still match in
        // the next.
        BeaconCheckService.goplusBeacons.clear();
    }

    /**
     * id1 takes the UUID, id2 the major value and id3 the minor value.
     */
    private static Beacon beacon(String uuid, String major, String minor) {
        return new Beacon.Builder().setId1(uuid).setId2(major).setId3(minor).build();
    }

    // The system creates the bound service and hands it to the fragment's bindService.
    private ParentActivity openAttendance() {
        BeaconCheckService service = Robolectric.buildService(BeaconCheckService.class).create().get();
        // Registers the real service's binder so that the fragment's bindService connects to this
        // instance.
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, BeaconCheckService.class), service.onBind(null));
        ParentActivity parent = Robolectric.buildActivity(ParentActivity.class).setup().get();
        // Runs the connection callback queued on the main looper, so the fragment holds the
        // service before any click.
        shadowOf(Looper.getMainLooper()).idle();
        // BeaconCheckService must also have been started, not only bound.
        assertEquals(BeaconCheckService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        return parent;
    }

    private ServiceController<ReCheckService> startRecheck(String mac) {
        Intent intent = new Intent(app, ReCheckService.class).putExtra("ssid", UUID).putExtra("mac", mac);
        // Runs onCreate and then onStartCommand, so the service is registered with the app and
        // holds its extras.
        return Robolectric.buildService(ReCheckService.class, intent).create().startCommand(0, 1);
    }

    // Rechecks run 1 s apart with no toast, and the fifth check reports failure.
    private static void rechecksUntilFailure() {
        // The click already ran the first check, so these idles cover rechecks two to four;
        // idleFor advances the clock by exactly one retry interval.
        for (int recheck = 1; recheck <= 3; recheck++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertNull(ShadowToast.getLatestToast());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("출석 비콘을 찾지 못했습니다", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void matchingBeaconGivesAlertAndStartsRecheck() {
        ParentActivity parent = openAttendance();
        // Both beacons share the UUID and major 100. The one with minor 2 is the match, reported
        // as mac "2^100" in id3^id2 order.
        app.didRangeBeaconsInRegion(Arrays.asList(beacon(UUID, "100", "9"), beacon(UUID, "100", "2")), null);
        parent.findViewById(R.id.attend_button).performClick();

        Intent recheck = shadowApp.getNextStartedService();
        assertEquals(ReCheckService.class.getName(), recheck.getComponent().getClassName());
        assertEquals(UUID, recheck.getStringExtra("ssid"));
        assertEquals("2^100", recheck.getStringExtra("mac"));
        Intent alert = shadowApp.getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("출석체크,출석이 확인되었습니다", alert.getStringExtra("message"));
    }

    @Test
    public void withoutBeaconRechecksRunAndFifthCheckFails() {
        ParentActivity parent = openAttendance();
        parent.findViewById(R.id.attend_button).performClick();
        rechecksUntilFailure();
        // A failed check starts no ReCheckService.
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void laterCheckGetsItsOwnRechecksAfterSuccess() {
        ParentActivity parent = openAttendance();
        parent.findViewById(R.id.attend_button).performClick();
        // The beacon appears only after the first retry, so the next retry succeeds and shows the
        // alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        app.didRangeBeaconsInRegion(Collections.singletonList(beacon(UUID, "100", "2")), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(AlertDialogActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        // The retry count starts again for a new click: three silent retries, then failure.
        BeaconCheckService.goplusBeacons.clear();
        parent.findViewById(R.id.attend_button).performClick();
        rechecksUntilFailure();
    }

    @Test
    public void rangingStopsOnRegionExitOnlyInBackground() {
        // The beacon manager needs BLE reported as available.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BeaconManager manager = BeaconManager.getInstanceForApplication(app);
        Region region = new Region("default", Identifier.parse(UUID), null, null);
        app.onAppForegrounded();
        app.didEnterRegion(region);
        app.didExitRegion(region);
        // In the foreground, leaving the region keeps it ranged.
        assertTrue(manager.getRangedRegions().contains(region));

        app.onAppBackgrounded();
        app.didExitRegion(region);
        // In the background, the same exit stops ranging that region.
        assertFalse(manager.getRangedRegions().contains(region));
    }

    @Test
    public void recheckServiceAlertsOnlyOnItsOwnBeacon() {
        ServiceController<ReCheckService> recheck = startRecheck("1^100");

        // mac "1^100" does not match a beacon with minor 2, so no alert appears.
        app.didRangeBeaconsInRegion(Collections.singletonList(beacon(UUID, "100", "2")), null);
        assertNull(shadowApp.getNextStartedActivity());

        // A lower-case UUID with minor 1 still matches, so the UUID comparison ignores case.
        app.didRangeBeaconsInRegion(Collections.singletonList(beacon(UUID.toLowerCase(), "100", "1")), null);
        Intent alert = shadowApp.getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("출석체크,출석이 재확인되었습니다", alert.getStringExtra("message"));
        // The alert carries NEW_TASK because a service started it, and the service stops itself
        // after alerting.
        assertTrue((alert.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(recheck.get()).isStoppedBySelf());
    }

    @Test
    public void taskRemovalRestartsRecheckWithSameBeacon() {
        ServiceController<ReCheckService> recheck = startRecheck("2^100");
        // Drops the records of earlier starts so the next started service is the restart.
        shadowApp.clearStartedServices();

        recheck.get().onTaskRemoved(null);
        // Delivers the broadcast so ReCheckRestartReceiver can start the service again with the
        // same extras.
        shadowOf(Looper.getMainLooper()).idle();

        Intent restarted = shadowApp.getNextStartedService();
        assertEquals(ReCheckService.class.getName(), restarted.getComponent().getClassName());
        assertEquals(UUID, restarted.getStringExtra("ssid"));
        assertEquals("2^100", restarted.getStringExtra("mac"));
    }
}
