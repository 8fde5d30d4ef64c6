/*
 * Login screen. A non-blank student ID is stored both in the static AccessStID and in
 * S_Preference, and then the health form page OutSiderAuthNabuDaelim is opened for a result. When
 * any screen started for a result returns, ParentActivity opens if the static AccessData flag,
 * which this class only reads, equals "true". The other buttons open web or form screens. The
 * public static fields are shared state that other screens and tests read and reset directly.
 */
package com.seltano.attendcheck.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.seltano.OutSiderAuthNabuDaelim;
import com.seltano.OutSiderAuthSu;
import com.seltano.S_Preference;
import com.seltano.SaveFile.GoPlusBeaconApp;
import com.seltano.SaveFile.OutSiderAuth2;
import com.seltano.SaveFile.OutSiderAuthNabuSeltano;
import com.seltano.util.LUtil;

import kr.ac.dlu.atdc.R;

/**
 * 화면 : 로그인
 * 설명 : 학번 입력 후 문진표 화면으로 이동하고, 문진표 완료 시 출석체크 화면으로 이동
 */
public class LoginActivity extends Activity {

    // 문진표 완료 여부 ("true" = 완료)
    public static String AccessData = "";
    // 수험생 재입력(QR) 진행 여부 ("true" = 진행 중)
    public static String Nabu = "";
    // 로그인 학번
    public static String AccessStID = "";

    EditText login_id;              // 학번 입력
    Button login_button;            // 로그인 (문진표)
    Button seltano_button;          // 출석 서비스 웹페이지
    Button examinee_button;         // 수험생 웹페이지
    Button examinee_form_button;    // 수험생 문진표 입력폼

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the framework rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("//LoginActivity//", "[onCreate() 메소드] [실행 : 액티비티 시작]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        ((GoPlusBeaconApp) getApplication()).setLoginActivity(this, true);

        login_id = findViewById(R.id.login_id);
        login_button = findViewById(R.id.login_button);
        seltano_button = findViewById(R.id.seltano_button);
        examinee_button = findViewById(R.id.examinee_button);
        examinee_form_button = findViewById(R.id.examinee_form_button);

        // 로그인 버튼 : 학번 저장 후 문진표 화면 호출
        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a whitespace-only entry count as empty and turns " 2024001 " into
                // "2024001".
                String id = login_id.getText().toString().trim();
                if (id.length() == 0) {
                    LUtil.errorToast(LoginActivity.this, "학번을 입력해 주세요");
                    return;
                }
                Log.d("//LoginActivity//", "[로그인 버튼] [학번 - " + id + "]");
                // The static copy lasts only as long as the process, while the preference copy
                // survives restarts.
                AccessStID = id;
                S_Preference.setString(getApplication(), "AccessStID", id);
                startActivityForResult(new Intent(LoginActivity.this, OutSiderAuthNabuDaelim.class), 0);
            }
        });

        // 출석 서비스 웹페이지
        seltano_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 differs from the form's 0, but onActivityResult looks at neither.
                startActivityForResult(new Intent(LoginActivity.this, OutSiderAuthNabuSeltano.class), 1);
            }
        });

        // 수험생 웹페이지
        examinee_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result, so returning from this screen never reaches
                // onActivityResult.
                startActivity(new Intent(LoginActivity.this, OutSiderAuthSu.class));
            }
        });

        // 수험생 문진표 입력폼
        examinee_form_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, OutSiderAuth2.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("//LoginActivity//", "[onActivityResult() 메소드] [문진표 완료 - " + AccessData + "]");

        // 문진표 완료(complete) 시 출석체크 화면으로 이동
        if (AccessData.equals("true")) {
            // requestCode and resultCode are ignored, so a return from either page, even with
            // RESULT_CANCELED, opens ParentActivity once AccessData is "true"; any other value
            // does nothing.
            startActivity(new Intent(this, ParentActivity.class));
        }
    }
}
