/*
 * Launcher screen that only opens LoginActivity and then finishes itself.
 */
package com.seltano.attendcheck.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 화면 : 인트로 (런처)
 * 설명 : 로그인 화면을 띄우고 종료
 */
public class IntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("//IntroActivity//", "[onCreate() 메소드] [실행 : 로그인 화면 이동]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        startActivity(new Intent(this, LoginActivity.class));
        // Finishing keeps Back on the login screen from returning to this empty screen.
        finish();
    }
}
