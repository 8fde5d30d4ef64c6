/*
 * Hosts AttendMainFregment in the container view, and that fragment does the attendance work.
 */
package com.seltano.attendcheck.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.seltano.attendcheck.frag.AttendMainFregment;

import kr.ac.dlu.atdc.R;

/**
 * 화면 : 출석체크 (AttendMainFregment 를 담는 화면)
 */
public class ParentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        Log.d("//ParentActivity//", "[onCreate() 메소드] [실행 : 출석체크 화면 시작]");

        // On recreation the fragment manager restores the earlier fragment itself, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, new AttendMainFregment()).commit();
        }
    }
}
