/*
 * Attendance screen. It builds its list of attend beacons from two resource arrays, binds to
 * BeaconCheckService, and registers itself as that service's callback once connected. The button
 * passes the list to checkBeaconCount, and the service answers through three callbacks. On success
 * the matched beacon goes to ReCheckService and an alert is shown; a retry request schedules
 * another check one second later; failure shows a toast. Destroying the fragment cancels pending
 * retries, unbinds, and unregisters from the application.
 */
package com.seltano.attendcheck.frag;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.seltano.AlertDialogActivity;
import com.seltano.SaveFile.BeaconCheckService;
import com.seltano.SaveFile.GoPlusBeaconApp;
import com.seltano.SaveFile.ReCheckService;
import com.seltano.attendcheck.domain.AttendInfo;
import com.seltano.util.LUtil;

import java.util.ArrayList;
import java.util.List;

import kr.ac.dlu.atdc.R;

/**
 * 화면 : 출석체크 프래그먼트
 * 설명 : BeaconCheckService 에 연결하여 출석 비콘을 확인하고 결과를 표시
 */
public class AttendMainFregment extends Fragment implements BeaconCheckService.ICallback {

    /**
     * Null before the connection and after a disconnection; checkBeacon tests it before use.
     */
    private BeaconCheckService mBeaconCheckService;

    // 출석 비콘 목록 (arrays.xml 의 attend_ssid / attend_mac)
    private List<AttendInfo> attendList = new ArrayList<>();

    /**
     * Created on the main thread with the fragment, so delayed retries run there.
     */
    private Handler handler = new Handler();

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("//AttendMainFregment//", "[onServiceConnected() 메소드] [비콘 서비스 연결]");
            mBeaconCheckService = ((BeaconCheckService.BeaconCheckBinder) service).getService();
            mBeaconCheckService.registerCallback(AttendMainFregment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("//AttendMainFregment//", "[onServiceDisconnected() 메소드] [비콘 서비스 연결 해제]");
            mBeaconCheckService = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("//AttendMainFregment//", "[onCreate() 메소드] [실행]");

        String[] ssids = getResources().getStringArray(R.array.attend_ssid);
        String[] macs = getResources().getStringArray(R.array.attend_mac);
        // The arrays are paired by index: attend_mac needs at least as many entries as
        // attend_ssid, and any surplus macs are dropped.
        for (int i = 0; i < ssids.length; i++) {
            attendList.add(new AttendInfo(ssids[i], macs[i]));
        }

        ((GoPlusBeaconApp) getActivity().getApplication()).setMainFragment(this, true);
        // BIND_AUTO_CREATE creates the service if needed. The connection arrives asynchronously,
        // so a click before it finds no service.
        getActivity().bindService(new Intent(getActivity(), BeaconCheckService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attend_main, container, false);

        // 출석체크 버튼
        Button attend_button = view.findViewById(R.id.attend_button);
        attend_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBeacon();
            }
        });
        return view;
    }

    private void checkBeacon() {
        Log.d("//AttendMainFregment//", "[checkBeacon() 메소드] [출석 비콘 확인 요청]");
        // A click with no connected service is dropped without any message.
        if (mBeaconCheckService != null) {
            mBeaconCheckService.checkBeaconCount(attendList);
        }
    }

    @Override
    public void successCheckBeacon(AttendInfo ai) {
        Log.d("//AttendMainFregment//", "[successCheckBeacon() 메소드] [출석 확인 - " + ai.getMac() + "]");

        // 출석한 비콘 재확인 서비스 시작
        Intent recheck = new Intent(getActivity(), ReCheckService.class);
        // mac has the form id3^id2, so a beacon with id2 100 and id3 2 arrives as "2^100".
        recheck.putExtra("ssid", ai.getSsid());
        recheck.putExtra("mac", ai.getMac());
        getActivity().startService(recheck);

        Intent alert = new Intent(getActivity(), AlertDialogActivity.class);
        alert.putExtra("message", "출석체크,출석이 확인되었습니다");
        startActivity(alert);
    }

    @Override
    public void reCheckBeaon() {
        Log.d("//AttendMainFregment//", "[reCheckBeaon() 메소드] [1초 후 재확인]");
        // Each retry posts a fresh check after 1000 ms. In AttendanceTest the service keeps asking
        // until the fifth check, counting the click, reports failure.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkBeacon();
            }
        }, 1000);
    }

    @Override
    public void failedCheckBeacon() {
        Log.d("//AttendMainFregment//", "[failedCheckBeacon() 메소드] [출석 비콘 확인 실패]");
        LUtil.errorToast(getActivity(), "출석 비콘을 찾지 못했습니다");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("//AttendMainFregment//", "[onDestroy() 메소드] [실행]");
        // Drops retries still queued so that none runs checkBeacon after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        getActivity().unbindService(mConnection);
        ((GoPlusBeaconApp) getActivity().getApplication()).setMainFragment(null, false);
    }
}
