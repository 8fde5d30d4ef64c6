/*
 * Runs a sign-up screen for an outside visitor that collects a name, phone number and 13-character
 * ID number, along with a terms-agreement check box and two two-option questionnaire items.
 * onCreate wires every listener and pre-fills the form from values stored earlier in S_Preference.
 * The join button checks the input in a fixed order: all three fields filled, ID length 13, terms
 * checked, then one answer in each questionnaire pair. On success it saves the entries and answers
 * to S_Preference, closes this screen and opens RegisterActivity. Any touch-down hides the soft
 * keyboard, and the back key closes the screen without a transition animation.
 */
package com.seltano.SaveFile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.seltano.RegisterActivity;
import com.seltano.S_Preference;

import kr.ac.dlu.atdc.R;

public class OutSiderAuth2 extends Activity {
	/**
	 * The four one_/two_ boxes form two pairs, and the listeners in onCreate keep at most one box
	 * of each pair checked, the way radio buttons behave.
	 */
	CheckBox checkID,one_radio,one_radio2,two_radio,two_radio2;
	EditText phone, name, depart;
	Button exit_button, ok, btnjoin, btnoverlap;
	ImageView proc_test;
	LinearLayout  one_radio_parent, two_radio_parent,  one_radio_parent2, two_radio_parent2;
	ProgressBar progressBar;
	int cS, cE,  aS, aE;
	ProgressDialog mProgressDialog;

	/**
	 * Values read back from S_Preference in onCreate; they only pre-fill the form and are not
	 * updated when the user edits it.
	 */
	String AccessName2 = "";
	String AccessPhone2 = "";
	String AccessDepart2 = "";
	String AccessCheck2 = "";
	public String AppServerIp;
	boolean overlapflag=false;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_outsidersu);
		Log.d("//OutSiderAuth2//", "[onCreate() 메소드] [실행 - 액티비티 시작 수행]");

		exit_button = findViewById(R.id.exit_button);// 종료 버튼
		name = findViewById(R.id.name);// 이름
		phone = findViewById(R.id.phone);// 전화번호
		depart = findViewById(R.id.depart);// 주민번호 입력
		checkID = findViewById(R.id.checkID);// 체크박스

		one_radio = findViewById(R.id.one_radio);
		one_radio2 = findViewById(R.id.one_radio2);
		two_radio = findViewById(R.id.two_radio);
		two_radio2 = findViewById(R.id.two_radio2);

		btnoverlap = findViewById(R.id.btnoverlap);//중복체크 버튼
		btnjoin = findViewById(R.id.btnjoin);// 가입하기 버튼
		proc_test = findViewById(R.id.proc_test);

		one_radio_parent = findViewById(R.id.one_radio_parent);// 박스
		one_radio_parent2 = findViewById(R.id.one_radio_parent2);// 박스
		two_radio_parent = findViewById(R.id.two_radio_parent);// 박스
		two_radio_parent2 = findViewById(R.id.two_radio_parent2);// 박스

		ok = findViewById(R.id.ok);
		
		// Focusing a field clears its hint. Name and phone don't get their hint back on blur; only
		// the ID field below restores its hint.
		name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					name.setHint("");
				} else if (name.getText().toString().equals("")) {
				}
			}
	    });

		phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					phone.setHint("");
				} else if (phone.getText().toString().equals("")) {
				}
			}
		});

		// When the ID field loses focus while still empty, its hint is put back.
		depart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					depart.setHint("");
				} else if (depart.getText().toString().equals("")) {
					depart.setHint("주민번호를 입력하세요");
				}
			}
		});
		
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The length is counted after trim(), so "1234567890123 " passes as 13 characters.
				// Disabling the field freezes the ID for the rest of this screen's life, since
				// nothing shown enables it again; getUserInfo only logs.
				if(depart.getText().toString().trim().length() == 13){
					depart.setEnabled(false);
					getUserInfo();
				}else{
					String appName = getResources().getString(R.string.app_name);
					// The empty negative label leaves that button hidden, so the dialog shows a
					// single confirm button that just dismisses it. The same pattern is used by
					// every alert in this class.
					new AlertDialog.Builder(OutSiderAuth2.this).setTitle(appName).setMessage("주민번호 13자리를 입력해주세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setNegativeButton("", null).show();
				}
			}
		});
		
		// Each stored value is copied into its field only when it is non-null and non-empty, so
		// missing keys leave the layout's defaults. Any non-empty AccessCheck2, such as the "true"
		// written by DataInfoSave, pre-checks the terms box. An exception is only logged, so the
		// screen still opens with whatever fields were filled before it was thrown.
		try {
			// 가입자 정보
			AccessName2 = S_Preference.getString(getApplication(), "AccessName2");
			AccessPhone2 = S_Preference.getString(getApplication(),"AccessPhone2");
			AccessDepart2 = S_Preference.getString(getApplication(),"AccessDepart2");
			AccessCheck2 = S_Preference.getString(getApplication(), "AccessCheck2");// CHECK 여부
			
			if (AccessName2 != null && AccessName2.length() > 0)name.setText(AccessName2);
			if (AccessPhone2 != null && AccessPhone2.length() > 0)phone.setText(AccessPhone2);
			if (AccessDepart2 != null && AccessDepart2.length() > 0)depart.setText(AccessDepart2);
			if (AccessCheck2 != null && AccessCheck2.length() > 0)checkID.setChecked(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		//중복체크 버튼
		btnoverlap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Only ticks the terms box; the change listener below then swaps its icon.
					checkID.setChecked(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Swaps the terms box icon between the on and off drawables each time its state changes,
		// whether from a tap, the check button or code.
		checkID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1 == true) {
					Log.d("//OutSiderAuth2//","[onCheckedChanged() 메소드] [실행 - 체크 되었음]");
					checkID.setButtonDrawable(R.drawable.check_on_icon);
				} else {
					Log.d("//OutSiderAuth2//","[onCheckedChanged() 메소드] [실행 - 체크 안되었음]");
					checkID.setButtonDrawable(R.drawable.check_off_icon);
				}
			}
		});

		// Tapping a row's container selects that option and clears its partner, setting both the
		// checked state and the backgrounds directly.
		one_radio_parent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				one_radio.setChecked(true);
				one_radio2.setChecked(false);
				one_radio.setBackgroundResource(R.drawable.radio_on_icon);
				one_radio2.setBackgroundResource(R.drawable.radio_off_icon);
			}
		});

		one_radio_parent2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				one_radio2.setChecked(true);
				one_radio.setChecked(false);
				one_radio2.setBackgroundResource(R.drawable.radio_on_icon);
				one_radio.setBackgroundResource(R.drawable.radio_off_icon);
			}
		});

		two_radio_parent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				two_radio.setChecked(true);
				two_radio2.setChecked(false);
				two_radio.setBackgroundResource(R.drawable.radio_on_icon);
				two_radio2.setBackgroundResource(R.drawable.radio_off_icon);
			}
		});

		two_radio_parent2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				two_radio2.setChecked(true);
				two_radio.setChecked(false);
				two_radio2.setBackgroundResource(R.drawable.radio_on_icon);
				two_radio.setBackgroundResource(R.drawable.radio_off_icon);
			}
		});

		// When a box becomes checked, its partner is cleared and the backgrounds are swapped.
		// setChecked(true) on the box that is already checked fires no new event, and the
		// partner's change to false is ignored by its own listener, so these calls don't recurse.
		one_radio
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						if (arg1 == true) {
							Log.d("//OutSiderAuth2//", "[onCheckedChanged() 메소드] [실행 - 체크 되었음]");
							one_radio.setBackgroundResource(R.drawable.radio_on_icon);
							one_radio2.setBackgroundResource(R.drawable.radio_off_icon);
							one_radio.setChecked(true);
							one_radio2.setChecked(false);
						}
					}
				});

		one_radio2
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						if (arg1 == true) {
							Log.d("//OutSiderAuth2//", "[onCheckedChanged() 메소드] [실행 - 체크 되었음]");
							one_radio2.setBackgroundResource(R.drawable.radio_on_icon);
							one_radio.setBackgroundResource(R.drawable.radio_off_icon);
							one_radio2.setChecked(true);
							one_radio.setChecked(false);
						}
					}
				});

		two_radio
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
						if (arg1 == true) {
							Log.d("//OutSiderAuth2//", "[onCheckedChanged() 메소드] [실행 - 체크 되었음]");
							two_radio.setBackgroundResource(R.drawable.radio_on_icon);
							two_radio2.setBackgroundResource(R.drawable.radio_off_icon);
							two_radio.setChecked(true);
							two_radio2.setChecked(false);
						}
					}
				});

		two_radio2
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
						if (arg1 == true) {
							Log.d("//OutSiderAuth2//", "[onCheckedChanged() 메소드] [실행 - 체크 되었음]");
							two_radio2.setBackgroundResource(R.drawable.radio_on_icon);
							two_radio.setBackgroundResource(R.drawable.radio_off_icon);
							two_radio2.setChecked(true);
							two_radio.setChecked(false);
						}
					}
				});

		// 종료버튼
		exit_button.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				Log.d("//OutSiderAuth2//", "[finish() 메소드] [실행 - 액티비티 종료 수행]");
				finish();
				// Passing 0, 0 removes the closing animation, as every exit in this class does.
				overridePendingTransition(0, 0);
			}
		});

		btnjoin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only emptiness is tested, without trimming. A name or phone of only spaces passes
				// here but is saved as empty by DataInfoSave. The ID number must then pass the ok
				// button's 13-character check, which shows its alert otherwise.
				if ((depart.getText().toString() == null || depart.getText().length() == 0)
						|| (name.getText().toString() == null || name.getText().length() == 0)
						|| (phone.getText().toString() == null || phone.getText().length() == 0)) {
					String appName = getResources().getString(R.string.app_name);
					new AlertDialog.Builder(OutSiderAuth2.this).setTitle(appName).setMessage("값을 모두 입력해 주세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setNegativeButton("", null).show();
				} else if (depart.getText().toString().trim().length() != 13) {
					// The ok button repeats the same trimmed 13-character test, which fails here,
					// so this only shows its alert. For example, an ID that is 12 characters after
					// trimming ends up here.
					ok.performClick();
				} else {
					// The terms box is checked before the questionnaire, so without agreement the
					// alert at the end appears whatever the answers are.
					if (checkID.isChecked()) {
						Log.w("====", "=======================");
						Log.d("문진표 상태 여부 확인", "1번 : "+String.valueOf(one_radio.isChecked()) + " / "+ String.valueOf(one_radio2.isChecked()));
						Log.d("문진표 상태 여부 확인", "2번 : "+String.valueOf(two_radio.isChecked()) + " / "+ String.valueOf(two_radio2.isChecked()));
						Log.w("====", "=======================");

						// The five cases reject a questionnaire with a pair left blank: one box
						// only from pair one asks for item 2, one box only from pair two asks for
						// item 1, and none at all asks for both. Because the listeners keep each
						// pair exclusive, every other state has one box in each pair and reaches
						// the final else.
						if (one_radio.isChecked() == true	&& one_radio2.isChecked() == false && two_radio.isChecked() == false&& two_radio2.isChecked() == false) {
							String appName = getResources().getString(R.string.app_name);
							new AlertDialog.Builder(OutSiderAuth2.this).setTitle(appName).setMessage("2번 문진표를 작성해주세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).setNegativeButton("", null).show();
						} else if (one_radio.isChecked() == false&& one_radio2.isChecked() == true&& two_radio.isChecked() == false&& two_radio2.isChecked() == false) {
							String appName = getResources().getString(R.string.app_name);
							new AlertDialog.Builder(OutSiderAuth2.this).setTitle(appName).setMessage("2번 문진표를 작성해주세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).setNegativeButton("", null).show();
						} else if (one_radio.isChecked() == false&& one_radio2.isChecked() == false&& two_radio.isChecked() == true&& two_radio2.isChecked() == false) {
							String appName = getResources().getString(R.string.app_name);
							new AlertDialog.Builder(OutSiderAuth2.this).setTitle(appName).setMessage("1번 문진표를 작성해주세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).setNegativeButton("", null).show();
						} else if (one_radio.isChecked() == false&& one_radio2.isChecked() == false	&& two_radio.isChecked() == false&& two_radio2.isChecked() == true) {
							String appName = getResources().getString(R.string.app_name);
							new AlertDialog.Builder(OutSiderAuth2.this).setTitle(appName).setMessage("1번 문진표를 작성해주세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).setNegativeButton("", null).show();
						} else if (one_radio.isChecked() == false&& one_radio2.isChecked() == false&& two_radio.isChecked() == false&& two_radio2.isChecked() == false) {
							String appName = getResources().getString(R.string.app_name);
							new AlertDialog.Builder(OutSiderAuth2.this).setTitle(appName).setMessage("문진표를 작성해주세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).setNegativeButton("", null).show();
						} else {

							// setUserInfo only logs, and DataInfoSave then writes the trimmed
							// entries.
							setUserInfo();

							DataInfoSave();// 가입 값 저장
							Log.d("//OutSiderAuth2//", "[onKeyDown() 메소드] [실행 - 액티비티 종료 수행]");
							// 화면 닫기
							finish();
							overridePendingTransition(0, 0);

							// 문진표 상태 값 주입
							if (one_radio.isChecked() == true) {
								// Each item is stored as "O" when its first box is checked and "X"
								// otherwise. For example, one_radio2 plus two_radio stores
								// AccessOneCheck "X" and AccessTwoCheck "O".
								S_Preference.setString(getApplication(),"AccessOneCheck", "O");
							} else {
								S_Preference.setString(getApplication(),"AccessOneCheck", "X");
							}

							if (two_radio.isChecked() == true) {
								S_Preference.setString(getApplication(),"AccessTwoCheck", "O");
							} else {
								S_Preference.setString(getApplication(),"AccessTwoCheck", "X");
							}

							Intent intnet = new Intent(OutSiderAuth2.this, RegisterActivity.class);
							intnet.putExtra("People", "2");
							startActivity(intnet);
							overridePendingTransition(0, 0);
						}
					} else {
						String appName = getResources().getString(R.string.app_name);
						new AlertDialog.Builder(OutSiderAuth2.this).setTitle(appName).setMessage("약관을 동의해 주세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,	int which) {
							}
						}).setNegativeButton("", null).show();
					}
				}
			}
		});
	}//onCreate end

	// 가입자 정보 저장
	public void DataInfoSave() { 
		// Values are trimmed before saving, so " 0101234 " is stored as "0101234". AccessCheck2 is
		// set to "true", which onCreate treats like any non-empty value to pre-check the terms box
		// on the next visit.
		Log.d("//OutSiderAuth2//", "[DataInfoSave() 메소드] [실행 - 프리퍼런스 데이터 저장 수행]");
		//가입자 정보
		S_Preference.setString(getApplication(), "AccessName2", name.getText().toString().trim());
		S_Preference.setString(getApplication(), "AccessPhone2", phone.getText().toString().trim());
		S_Preference.setString(getApplication(), "AccessDepart2", depart.getText().toString().trim());
		//모든 값 입력후 저장 값 
		S_Preference.setString(getApplication(), "AccessCheck2", "true");
		
	}

	// KEY 눌렀을때의 액션이 취해짐
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// The back key is consumed here by returning true, so the closing happens without the
		// default back handling or animation.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Log.d("//OutSiderAuth2//", "[onKeyDown() 메소드] [실행 - 액티비티 종료 수행]");
			finish();
			overridePendingTransition(0, 0);
			return true;
		}
		// Other keys, such as volume, get the default handling.
		return super.onKeyDown(keyCode, msg);
	}

	// 키패드 숨기기
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch-down, wherever it lands, asks the input manager to hide the keyboard for
		// each of the three fields. The event is still passed to super, so the touched view
		// receives it normally.
		final int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			Log.i("HoneyMap", "TouchDown");
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);// 키패드 감춘다.
			imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(depart.getWindowToken(), 0);

			break;
		}
		case MotionEvent.ACTION_MOVE:
			Log.i("HoneyMap", "TouchMove");
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Only logs; it is called from the ok button after the ID length check passes.
	 */
	public void getUserInfo() {
		Log.d("//QRscanActivity//", "[수험생 : 출입 인증 요청]");
	}

	/**
	 * Only logs; it is called just before DataInfoSave on a successful join.
	 */
	public void setUserInfo() {
		Log.d("//QRscanActivity//", "[수험생 : 출입 인증 요청]");
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
