/*
 * Shows a received message as a titled alert screen with the current date and time, then closes
 * itself when the button is pressed or after one minute. onCreate reads the "message" extra,
 * splits it into a title and a body, fills the three text views and starts a 60-second
 * CountDownTimer. The button handler and the timer's onFinish run the same closing steps: they
 * clear the message fields and LoginActivity.AccessData, then either open RegisterActivity or just
 * finish, depending on LoginActivity.Nabu. onDestroy cancels the timer so that a dialog already
 * closed by the button does not run those steps a second time.
 */
package com.seltano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.seltano.attendcheck.common.LoginActivity;

import kr.ac.dlu.atdc.R;

// 액티비티
public class AlertDialogActivity extends Activity {
    // 카운트 다운 타이머
    CountDownTimer countDownTimer;

    // 메시지
    String total = "";          // 전체 문자 메시지
    String tittle = "";         // 메시지 제목
    String message = "";        // 메시지 내용
    String NowTime = "";        // 현재 시간 값

    // 위젯 선언
    TextView tittle_textview;   // 제목
    TextView message_textview;  // 메시지 내용
    TextView time_textview;     // 시간
    Button ok_button;           // 창닫기 버튼

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android throws
        // if a window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        Log.d("---","---");
        Log.d("//===========//","================================================");
        Log.d("//AlertDialogActivity//","[onCreate() 메소드] [실행 : 액티비티 시작]");
        Log.d("//===========//","================================================");
        Log.d("---","---");
        // FLAG_SECURE keeps the window out of screenshots and screen recordings; if setting it
        // fails, the error is logged and the screen still opens.
        try{
            // 화면 캡처 방지
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }catch (Exception e){
            e.printStackTrace();
        }
        // 전달받은 메시지 데이터를 가져옵니다.
        Intent intent = getIntent();
        // The "message" extra has to be present, because total is used with contains() just below
        // without a null check.
        total = intent.getStringExtra("message");
        Log.d("---","---");
        Log.d("//===========//","================================================");
        Log.d("//AlertDialogActivity//","[getIntent() 메소드] [실행 : 전달받은 메시지 확인 실시]");
        Log.d(""  ,"\n[메시지 - " + total + "]");
        Log.d("//===========//","================================================");
        Log.d("---","---");
        // The text is split at commas. The first part becomes the title and the second the body,
        // so "Title,Body,extra" shows "Title" and "Body" and drops "extra". The limit -1 keeps
        // empty parts, so "Title," gives an empty body. Text without a comma is shown whole under
        // the fixed title.
        if (total.contains(",")){
            tittle = total.split("\\,", -1)[0];
            message = total.split("\\,", -1)[1];
        }else{
            tittle = "예시캠퍼스";
            message = total;
        }
        // 시간
        NowTime = C_Util.NowDateTime() + "\n" + C_Util.NowDateTime2();

        // 액티비티 위젯들의 객체 얻기
        tittle_textview  = findViewById(R.id.tittle_textview);
        // Each id has to exist in the alert_dialog layout, since the setText calls below use these
        // views directly.
        message_textview = findViewById(R.id.message_textview);
        time_textview    = findViewById(R.id.time_textview);
        ok_button        = findViewById(R.id.ok_button);

        // 액티비티 위젯들 초기화
        if (tittle != null && tittle.length() > 0){
            // An empty title, as from the input ",Body", falls back to the "NoneTittle" text; an
            // empty body, as from "Title,", shows "NoneMessage".
            tittle_textview.setText(tittle);
        }else{
            tittle_textview.setText("NoneTittle");
        }
        if(message != null && message.length() > 0){
            message_textview.setText(message);
        }else{
            message_textview.setText("NoneMessage");
        }
        if(NowTime != null && NowTime.length() > 0){
            time_textview.setText(NowTime);
        }else{
            time_textview.setText("NoneTime");
        }
        // 창닫기 버튼 클릭시
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 알람 변수 초기화
                total = "";
                tittle = "";
                message = "";
                NowTime = "";
                // 로그인 관련 변수 초기화
                LoginActivity.AccessData = "";
                // Nabu must be non-null here. When it contains "true", RegisterActivity is started
                // with the extra People set to "2" before this screen finishes; otherwise the
                // screen only finishes.
                if( LoginActivity.Nabu.contains("true")){
                    Intent sensor_intent = new Intent(AlertDialogActivity.this, RegisterActivity.class);
                    sensor_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    sensor_intent.putExtra("People","2");
                    startActivity(sensor_intent);
                    // Calling overridePendingTransition(0,0) after both startActivity and finish,
                    // together with FLAG_ACTIVITY_NO_ANIMATION, suppresses the open and close
                    // animations.
                    overridePendingTransition(0,0);
                    finish();
                    overridePendingTransition(0,0);
                }else{
                    finish();
                    overridePendingTransition(0,0);
                }
            }
        });
        try{
            // 1분 후 알람창 자동 종료
            Log.d("---","---");
            Log.d("//===========//","================================================");
            Log.d("//AlertDialogActivity//","[countDownTimer() 메소드] [실행 : 자동 창닫힘 예약 실시]");
            Log.d("//===========//","================================================");
            Log.d("---","---");
            // The timer runs 60000 ms with a 1000 ms interval, so onTick fires about once a second
            // and logs the remaining whole seconds, and onFinish fires once the minute has passed.
            countDownTimer = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    Log.d("---","---");
                    Log.d("//===========//","================================================");
                    Log.d("//AlertDialogActivity//","[countDownTimer() 메소드] [실행 : " + millisUntilFinished / 1000 + "]");
                    Log.d("//===========//","================================================");
                    Log.d("---","---");
                }
                // When the minute passes without a button press, the same closing path as the
                // button runs, so a change to one branch needs the same change in the other.
                public void onFinish() {
                    Log.d("---","---");
                    Log.d("//===========//","================================================");
                    Log.d("//AlertDialogActivity//","[countDownTimer() 메소드] [실행 : 카운트 완료]");
                    Log.d("//===========//","================================================");
                    Log.d("---","---");
                    // 타이머가 동작을 끝내면 알람창 종료
                    // 알람 변수 초기화
                    total = "";
                    tittle = "";
                    message = "";
                    NowTime = "";
                    // 로그인 관련 변수 초기화
                    LoginActivity.AccessData = "";
                    if( LoginActivity.Nabu.contains("true")){
                        Intent sensor_intent = new Intent(AlertDialogActivity.this, RegisterActivity.class);
                        sensor_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        sensor_intent.putExtra("People","2");
                        startActivity(sensor_intent);
                        overridePendingTransition(0,0);
                        finish();
                        overridePendingTransition(0,0);
                    }else{
                        finish();
                        overridePendingTransition(0,0);
                    }
                }
            }.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_OUTSIDE touch returns false, which reports it as unhandled; every other touch
        // returns true and counts as consumed by the activity.
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
            return false;
        return true;
    }

    /**
     * Because this is left empty, the back key does not close the alert; within this class, only
     * the button and the timer finish it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("//AlertDialogActivity//", "[onResume() 메소드] [실행 : 액티비티 시작 준비]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("//AlertDialogActivity//", "[onStop() 메소드] [실행 : 액티비티 정지 상태]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("//AlertDialogActivity//", "[onDestroy() 메소드] [실행 : 액티비티 종료]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        // Cancelling stops the timer from firing onFinish after the activity is gone; if the timer
        // was never created, the resulting exception is caught and logged.
        try{
            // 타이머 종료
            countDownTimer.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
