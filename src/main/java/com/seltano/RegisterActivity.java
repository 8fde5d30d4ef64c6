/*
 * Shows the result screen after an examinee's entry questionnaire is registered. onCreate copies
 * the saved examinee fields from S_Preference into public static fields, then picks the message
 * and background colour from the two answer flags AccessOneCheck and AccessTwoCheck, and sizes the
 * message text from getMobileSize. Three buttons and the Back key each set the shared static
 * LoginActivity.Nabu, start another activity and finish this one. Nabu is "true" only on the route
 * to QRscanActivity. The static fields keep their values after this activity finishes, for as long
 * as the process lives.
 */
package com.seltano;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltano.attendcheck.common.LoginActivity;

import kr.ac.dlu.atdc.R;

/**
 * 외부인_출입증 등록 완료 Activity
 */
public class RegisterActivity extends Activity {

	public static String data = "";

	LinearLayout parent;
	LinearLayout logo;
	LinearLayout rollback;
	Button exit;

	TextView ment;
	TextView register;
	TextView susi;

	/**
	 * Filled from S_Preference only when the People extra is "2"; on any other entry they keep
	 * whatever an earlier run stored, starting from "".
	 */
	public static String AccessOutName2 = "";
	public static String AccessOutPhone2 = "";
	public static String AccessOutDepart2 = "";
	public static String AccessOutContent2 = "";
	public static String AccessOutCheck2 = "";
	public static String AccessGBCD = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 뷰파싱
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);

		// 로그프린트
		Log.d("//---//", "---");
		Log.d("=======", "===================================");
		Log.d("//RegisterActivity//", "[onCreate() 메소드] [실행 - 액티비티 시작 수행]");
		Log.d("=======", "===================================");
		Log.d("//---//", "---");

		// STATIC 변수 초기화
		LoginActivity.Nabu = "";

		// 인텐트
		String intent_people = getIntent().getStringExtra("People");

		// Only People "2" loads examinee data; another non-empty value skips loading silently,
		// while a missing or empty extra takes the else branch and only logs.
		if(intent_people != null && intent_people.length() != 0) {

			// 수험생
			if(intent_people.equals("2")) {

				// 로그프린트
				Log.d("//---//", "---");
				Log.d("=======", "===================================");
				Log.d("//RegisterActivity//", "[인텐트 데이터 확인] [실행 - 수험생 데이터 확인 수행]");
				Log.d("=======", "===================================");
				Log.d("//---//", "---");

				// Each value is read under a preference key spelled like its field, so the screen
				// that saves the questionnaire has to use these same keys.
				AccessOutName2 = S_Preference.getString(RegisterActivity.this.getApplication(), "AccessOutName2"); // 수험생 문진표 등록완료 - 수험생_이름
				AccessOutPhone2 = S_Preference.getString(RegisterActivity.this.getApplication(), "AccessOutPhone2"); // 수험생 문진표 등록완료 - 수험생_전화번호
				AccessOutDepart2 = S_Preference.getString(RegisterActivity.this.getApplication(), "AccessOutDepart2");
				AccessOutContent2 = S_Preference.getString(RegisterActivity.this.getApplication(), "AccessOutContent2"); // 수험생 문진표 등록완료 - 수시/정시 안내

				// 로그프린트
				Log.d("//---//", "---");
				Log.w("=======", "===================================");
				Log.d("/RegisterActivity/", "[수험생 문진표 등록 결과 확인 실시]");
				Log.d("/등록결과-수험생/", "[신분 - "+intent_people+"]");
				Log.d("/등록결과-수험생/", "[이름 - "+AccessOutName2+"]");
				Log.d("/등록결과-수험생/", "[주민 - "+AccessOutDepart2+"]");
				Log.d("/등록결과-수험생/", "[전번 - "+AccessOutPhone2+"]");
				Log.d("/등록결과-수험생/", "[4번 - "+S_Preference.getString(RegisterActivity.this.getApplication(), "AccessOneCheck")+"]");
				Log.d("/등록결과-수험생/", "[5번 - "+S_Preference.getString(RegisterActivity.this.getApplication(), "AccessTwoCheck")+"]");
				Log.d("/등록결과-수험생/", "[수시/정시 - "+AccessOutContent2+"]");

				Log.w("=======", "===================================");
				Log.d("//---//", "---");

				// 데이터 유무 판단
				if (AccessOutName2 != null && AccessOutName2.length() > 0
						&& AccessOutPhone2 != null && AccessOutPhone2.length() > 0
						&& AccessOutDepart2 != null && AccessOutDepart2.length() > 0) {

					// 로그프린트
					Log.d("//---//", "---");
					Log.w("=======", "===================================");
					Log.d("//RegisterActivity//", "[인텐트 데이터 확인] [실행 - 수험생 데이터 확인 [성공]]");
					Log.w("=======", "===================================");
					Log.d("//---//", "---");

				}
				else {

					// 로그프린트
					Log.d("//---//", "---");
					Log.e("=======", "===================================");
					Log.d("//RegisterActivity//", "[인텐트 데이터 확인] [실행 - 수험생 데이터 확인 [널값 발생]]");
					Log.e("=======", "===================================");
					Log.d("//---//", "---");

				}
				// END

			}

		}
		else {

			// 로그프린트
			Log.d("//---//", "---");
			Log.e("=======", "===================================");
			Log.d("//RegisterActivity//", "[인텐트 데이터 확인] [실행 - 널값]");
			Log.e("=======", "===================================");
			Log.d("//---//", "---");

		}

		// 뷰파싱
		parent = findViewById(R.id.parent);
		logo = findViewById(R.id.logo);
		rollback = findViewById(R.id.rollback);
		exit = findViewById(R.id.exit);

		ment = findViewById(R.id.ment);
		register = findViewById(R.id.register);
		susi = findViewById(R.id.susi);

		// The layout's own text stays unless Content is non-empty; since the field is static, it
		// may hold a value from an earlier registration.
		if(AccessOutContent2 != null && AccessOutContent2.length() > 0) {
			susi.setText(AccessOutContent2);
		}

		//4번째
		String Check1 = S_Preference.getString(RegisterActivity.this.getApplication(), "AccessOneCheck");
		//5번째
		String Check2 = S_Preference.getString(RegisterActivity.this.getApplication(), "AccessTwoCheck");

		// DEBUG : 4번째 5번째 X (정상출입) | 4번째 5번째 O (입실팀 문의요망) | 4번째 O 5번째 X (입실팀 문의요망) | 4번째 X 5번째 O (입실팀 문의요망)
		if(Check1.contains("O") && Check2.contains("O")) {
			ment.setText("입학팀[012)345-6789~0]에 문의하시기 바랍니다.");
			ment.setVisibility(View.VISIBLE);
			parent.setBackgroundColor(Color.parseColor("#CC0000"));
		}
		else if(Check1.contains("O") && Check2.contains("X")) {
			ment.setText("입학팀[012)345-6789~0]에 문의하시기 바랍니다.");
			ment.setVisibility(View.VISIBLE);
			parent.setBackgroundColor(Color.parseColor("#CC0000"));
		}
		else if(Check1.contains("X") && Check2.contains("O")) {
			ment.setText("입학팀[012)345-6789~0]에 문의하시기 바랍니다.");
			ment.setVisibility(View.VISIBLE);
			parent.setBackgroundColor(Color.parseColor("#CC0000"));
		}
		else if(Check1.contains("X") && Check2.contains("X")) {
			ment.setText("");
			// INVISIBLE rather than GONE keeps the message's space in the layout, so the rest of
			// the screen does not shift.
			ment.setVisibility(View.INVISIBLE);
			parent.setBackgroundColor(Color.parseColor("#339933"));
		}
		else {
			ment.setText("입학팀[012)345-6789~0]에 문의하시기 바랍니다.");
			ment.setVisibility(View.VISIBLE);
			parent.setBackgroundColor(Color.parseColor("#CC0000"));
		}

		// 동적폰트 변경
		if(getMobileSize().equals("L") || getMobileSize().equals("XL")) {
			ment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
			ment.setGravity(Gravity.CENTER);
		} else {
			ment.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0f);
			ment.setGravity(Gravity.CENTER);
		}
		// END

		// 되돌아가기 버튼
		rollback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivity.Nabu = "";
				Intent intent = new Intent(RegisterActivity.this, OutSiderAuthSu.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("People", "2");
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
		});

		// 종료하기 버튼
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivity.Nabu = "";
				Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
				overridePendingTransition(0, 0);
			}
		});

		// 재입력하기 버튼
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginActivity.Nabu = "true";
				Intent intent = new Intent(RegisterActivity.this, QRscanActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("People", "2");
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
				overridePendingTransition(0, 0);
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens LoginActivity and finishes this screen instead of simply closing it. Other
		// keys, such as volume, get the default handling.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:

				// 로그프린트
				Log.d("//---//", "---");
				Log.d("=======", "===================================");
				Log.d("//RegisterActivity//", "[onKeyDown() 메소드] [실행 - 액티비티 종료 수행]");
				Log.d("=======", "===================================");
				Log.d("//---//", "---");

				// Same steps as the exit button, so Back and exit end in the same state.
				LoginActivity.Nabu = "";
				Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
				overridePendingTransition(0, 0);
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Only logging is wrapped, so an exception there is printed rather than thrown out of
		// onDestroy.
		try {

			// 로그프린트
			Log.d("//---//", "---");
			Log.d("=======", "===================================");
			Log.d("//RegisterActivity//", "[onDestroy() 메소드] [실행 - 액티비티 종료 수행]");
			Log.d("=======", "===================================");
			Log.d("//---//", "---");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 단말기 세로 DP 크기로 화면 사이즈 구분값(W/S/M/L/XL/NO)을 반환하는 메소드
	public String getMobileSize()
	{
		// Stays "" if anything below throws before a size is picked, and callers then treat it
		// like a small screen.
		String c_Device_dp = ""; // 디바이스 화면 사이즈 변수

		try {
			// 디바이스 해상도 구하기
			Display display = getWindowManager().getDefaultDisplay(); // in Activity
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);

			// Pixel counts come from the default display and density from resources; dividing
			// gives dp. Example: 1080 x 2340 px at density 3.0 gives 360 x 780 dp, which later
			// classifies as "L".
			float density  = getResources().getDisplayMetrics().density;
			float dpHeight = metrics.heightPixels / density;
			float dpWidth  = metrics.widthPixels / density;

			// 디바이스 정보 가져오기
			final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// Device name and model are built only for the log lines and have no effect on the
			// returned size.
			String deviceInfo = "디바이스 이름 - " + (bluetoothAdapter != null ? bluetoothAdapter.getName() : "없음") + " / Android OS - " + Build.VERSION.RELEASE;
			String deviceModel = "모델 - " + Build.MODEL + " / 제조사 - " + Build.MANUFACTURER;

			// DEBUG
			Log.w("//===========//","================================================");
			Log.d("","\n[getMobileSize() 메소드 실행 : 실제 모바일 DP 사이즈 확인]");
			Log.d("","\n["+deviceInfo+"]");
			Log.d("","\n["+deviceModel+"]");
			Log.d("","\n[가로 - " + String.valueOf(dpWidth) + " (DP) / 세로 - " + String.valueOf(dpHeight) + " (DP)]");

			// 디바이스 사이즈 구분
			int n_Device_dp = (int) dpHeight; // 디바이스의 세로 dp 사이즈(화면이 바뀌면 이 값이 바뀌게 됨)
			if(n_Device_dp < 320) {
				c_Device_dp = "W"; // 디바이스 화면 사이즈 - WIDE
			}
			else if(n_Device_dp < 660) {
				c_Device_dp = "S"; // 디바이스 화면 사이즈 - SMALL
			}
			else if(n_Device_dp < 750) {
				c_Device_dp = "M"; // 디바이스 화면 사이즈 - MEDIUM
			}
			else if(n_Device_dp < 900) {
				c_Device_dp = "L"; // 디바이스 화면 사이즈 - LARGE
			}
			else if(n_Device_dp < 1600) {
				c_Device_dp = "XL"; // 디바이스 화면 사이즈 - XLARGE
			}
			else {
				c_Device_dp = "NO"; // 디바이스 화면 사이즈 정의 x
			}
			// END

			// DEBUG
			Log.d("","\n[화면 사이즈 - " + c_Device_dp + "]");
			Log.w("//===========//","================================================");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return c_Device_dp;
	}
	// END

}
