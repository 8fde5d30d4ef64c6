/*
 * Shows a health-questionnaire web page inside a WebView and closes the activity once the page
 * signals it is done. On create, the activity checks the active network. Only on Wi-Fi or mobile
 * data does it start a polling progress dialog and load the page by POSTing the logged-in user's
 * id. The WebChromeClient raises the shared WebLoading value, and the dialog poller reads it. The
 * activity ends through the exit controls, the dialog's negative button, the page's JavaScript
 * bridge calls, or onPageFinished rules driven by the static count, which onCreate and onDestroy
 * both reset.
 */
package com.seltano;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.seltano.attendcheck.common.LoginActivity;

import java.net.URLEncoder;

import kr.ac.dlu.atdc.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class OutSiderAuthNabuDaelim extends Activity {

	// Created on the main thread when the activity is constructed, so runnables posted by the
	// bridge run on the UI thread. JavaScript interface methods are called on a WebView background
	// thread, and finish() and getUrl() belong on the UI thread.
	Handler handler = new Handler();
	ImageView proc_test;
	LinearLayout exit;
	Button exit_button;
	Button btnjoin;
	Button btnoverlap;
	CheckBox checkID;
	EditText depart;
	EditText name;
	EditText phone;
	ProgressBar progressBar;

	// Stays null until ProgressWaitStart builds the dialog; ProgressWaitHandler dereferences it on
	// every tick.
	ProgressDialog dlg = null;
	// Page-load percentage from 0 to 100, seeded at 30 so the dialog shows some progress before
	// the first callback arrives.
	int WebLoading = 30;
	// Filled from preferences in onCreate and used here only for logging; each keeps its empty
	// default if the read throws.
	String AccessStID = "";
	String AccessStName = "";
	String AccessStDepart = "";
	String AccessStCheck = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_outsidernabudaelim); // 메인 화면 설정

		// 전역변수 및 기본 설정
		count = 0; // 조건에 걸린 횟수 (초기값 0)
		Log.d("---", "---");
		Log.d("=======", "===================================");
		Log.d("/NabuDaelim/", "[onCreate() 메소드] [실행 - 액티비티 시작 수행]");
		Log.d("=======", "===================================");
		Log.d("---", "---");

		// 사용자 네트워크 상태 체크
		if (WhatOfNetwork().equals(WIFI_STATE)) {
			// Wi-Fi and mobile take identical paths: the dialog is started before init_webView so
			// polling covers the whole load.
			Log.d("---", "---");
			Log.d("=======", "===================================");
			Log.d("/NabuDaelim/", "[사용자 네트워크 확인] [결과 - " + "와이파이"
					+ "]");
			Log.d("=======", "===================================");
			Log.d("---", "---");
			// 와이파이 사용중
			ProgressWaitStart(); // 로딩 다이얼로그창 호출
			// Runs only when a network is present. Otherwise main_webview stays null, which
			// isHealthCheckHost tolerates by returning false.
			init_webView();
		} else if (WhatOfNetwork().equals(MOBILE_STATE)) {
			Log.d("---", "---");
			Log.d("=======", "===================================");
			Log.d("/NabuDaelim/", "[사용자 네트워크 확인] [결과 - " + "모바일"
					+ "]");
			Log.d("=======", "===================================");
			Log.d("---", "---");
			// 이동통신 사용중
			ProgressWaitStart(); // 로딩 다이얼로그창 호출
			init_webView();
		} else {
			// With no network there is no dialog and no page load; the user can leave only through
			// the exit controls.
			Log.d("---", "---");
			Log.d("=======", "===================================");
			Log.d("/NabuDaelim/", "[사용자 네트워크 확인] [결과 - " + "없음"
					+ "]");
			Log.d("=======", "===================================");
			Log.d("---", "---");
			// 네트워크 사용불가 상태
			Toast.makeText(getApplication(),
					"현재 연결된 네크워크를 확인해 주세요", Toast.LENGTH_SHORT).show();
		}

		// 창닫기 관련 로직
		exit = findViewById(R.id.exit);
		// Both exit controls just finish the activity with no transition animation.
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0); // 창전환시 깜빡거림 방지
			}
		});
		exit_button = findViewById(R.id.exit_button);
		exit_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, 0); // 창전환시 깜빡거림 방지
			}
		});

		// Any exception is only printed, leaving the remaining fields at their empty defaults.
		try {
			AccessStID = S_Preference.getString(getApplication(), "AccessStID");
			AccessStName = S_Preference
					.getString(getApplication(), "AccessStName");
			AccessStDepart = S_Preference.getString(getApplication(),
					"AccessStDepart");
			AccessStCheck = S_Preference.getString(getApplication(),
					"AccessStCheck");

			Log.d("---", "---");
			Log.w("=======", "===================================");
			Log.d("/NabuDaelim/", "[내부인 문진표 화면]");
			Log.d("//문진표-내부인//", "[신분 - " + "0" + "]");
			Log.d("//문진표-내부인//", "[이름 - " + AccessStName + "]");
			Log.d("//문진표-내부인//", "[소속 - " + AccessStDepart + "]");
			Log.d("//문진표-내부인//", "[학번/폰번 - " + AccessStID + "]");
			Log.w("=======", "===================================");
			Log.d("---", "---");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 웹뷰 관련 로직
	WebView main_webview;

	@SuppressLint("SetJavaScriptEnabled")
	public void init_webView() {
		Log.d("---", "---");
		Log.d("//===========//", "================================================");
		Log.d("/NabuDaelim/", "[init_webView() 메소드] [실행 : 웹뷰 초기값 설정]");
		Log.d("//===========//", "================================================");
		Log.d("---", "---");
		try {
			// 세팅
			main_webview = findViewById(R.id.main_webview);
			main_webview.getSettings().setJavaScriptEnabled(true);
			main_webview.getSettings()
					.setJavaScriptCanOpenWindowsAutomatically(true);
			main_webview.setWebViewClient(new MainWeb());
			main_webview.setWebChromeClient(new WebChromeClient());
			main_webview.getSettings().setUseWideViewPort(true);
			main_webview.setInitialScale(8);
			main_webview.scrollTo(0, 0);
			main_webview.getSettings().setBuiltInZoomControls(true);
			main_webview.getSettings().setSupportZoom(true);

			// Replaces the plain WebChromeClient set above, so progress reports come only from
			// this client.
			main_webview.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int newProgress) {
					Log.d("/NabuDaelim/",
							"[init_webView() 메소드] [웹뷰 호출 상황 : "
									+ String.valueOf(newProgress) + "]");
					// Keeps the highest value seen. For example, WebLoading 30 followed by a
					// report of 10 stays 30, while a report of 90 raises it to 90 and the next
					// poll closes the dialog.
					if (newProgress > WebLoading)
						WebLoading = newProgress;
				}
			});

			Javascript_To_Android(); // 자바스크립트(웹뷰) -> 안드로이드 연결
			main_webview.clearCache(true); // 웹뷰 캐쉬 초기화
			main_webview.clearHistory(); // 웹뷰 히스토리 초기화
			String myUrl = "https://www.college.example/healthCheck.do"; // 웹뷰 주소
			String postData = "";
			// The body is "user_id=" plus the URL-encoded static LoginActivity.AccessStID, not the
			// AccessStID field read above; a null id becomes the text "null", and an id "a b"
			// becomes "a+b".
			try {
				postData = "user_id="
						+ URLEncoder.encode(
								String.valueOf(LoginActivity.AccessStID),
								"UTF-8");
			} catch (Exception e) {
				// If encoding throws, postData stays empty and the POST still goes out with an
				// empty body.
				e.printStackTrace();
			}

			Log.d("----", "-----");
			Log.w("=========", "==========================");
			Log.d("내부인 문진표 주소", "https://www.college.example/healthCheck.do");
			Log.d("내부인 문진표 데이터", postData);
			Log.d("내부인 문진표 로드방식", "postUrl");
			Log.w("=========", "==========================");
			Log.d("----", "-----");
			// URL-encoded output is plain ASCII, so the platform-default charset of getBytes()
			// gives the same bytes as UTF-8 would.
			main_webview.postUrl(myUrl, postData.getBytes()); // 웹뷰 주소 호출
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 현재 웹뷰에 표시된 페이지가 문진표 서버의 페이지인지 확인
	private boolean isHealthCheckHost() {
		// Returns true only when the current page uses https on the expected host, compared
		// case-insensitively; a null WebView or null URL yields false. setCall and complete check
		// this before acting, so calls from pages on other hosts or over http are ignored.
		String current = main_webview != null ? main_webview.getUrl() : null;
		if (current == null) {
			return false;
		}
		Uri uri = Uri.parse(current);
		return "https".equalsIgnoreCase(uri.getScheme())
				&& "www.college.example".equalsIgnoreCase(uri.getHost());
	}

	public void Javascript_To_Android() {
		// Exposes an AndroidBridge to page scripts as the global object "mid"; only its methods
		// marked @JavascriptInterface are callable from JavaScript.
		main_webview.addJavascriptInterface(new AndroidBridge(), "mid"); // id는
																			// 자바스크립트
																			// 에서
																			// &
																			// 번호
																			// 받을때,
																			// 오브젝트는
																			// 대입객체(클래스안의
																			// 클래스)
	}

	// Every method hands its work to handler so it runs on the UI thread; setMessage's runnable
	// does nothing.
	class AndroidBridge {
		@JavascriptInterface
		public void setMessage(final String arg) { // js 쪽에서 전달받을 함수
													// //js쪽에서 쓰일 함수명
			handler.post(new Runnable() {
				public void run() {
				}
			});
		}

		@JavascriptInterface
		public void setCall(final String arg) { // js 쪽에서 전달받을 함수
												// //js쪽에서 쓰일 함수명
			handler.post(new Runnable() {
				// The argument is ignored; the activity closes only if the current page passes the
				// host check.
				public void run() {
					if (!isHealthCheckHost()) {
						return;
					}
					Log.d("---", "---");
					Log.w("==========", "===============================");
					Log.d("/NabuDaelim/", "[AndroidBridge : setCall() 메소드] [실행 : JS > Android - 호출]");
					Log.d("/NabuDaelim/", "[AndroidBridge : setCall() 메소드] [내부인 문진표 창 종료 수행]");
					Log.w("==========", "===============================");
					Log.d("---", "---");
					finish();
					overridePendingTransition(0, 0); // 창전환시 깜빡거림 방지
				}
			});
		}

		@JavascriptInterface
		public void setData(final String arg) { // js 쪽에서 전달받을 함수
												// //js쪽에서 쓰일 함수명
			handler.post(new Runnable() {
				// Only logs the received value, with no host check and no state change.
				public void run() {
					Log.d("/NabuDaelim/", "[AndroidBridge : setData() 메소드] [실행 : JS > Android - 호출]");
					Log.d("/NabuDaelim/", "[AndroidBridge : setData() 메소드] [외부인 정보를 받음 확인]");
					Log.d("/NabuDaelim/", "[AndroidBridge : setData() 메소드] [전달받은 값 : " + arg + "]");
				}
			});
		}

		@JavascriptInterface
		public void complete() { // js 쪽에서 전달받을 함수 //js쪽에서 쓰일 함수명
			handler.post(new Runnable() {
				// Host-checked like setCall. It then stores the current date-time under NowDate2
				// and sets the static LoginActivity.AccessData to "true" before finishing, so both
				// are written before the activity ends.
				public void run() {
					if (!isHealthCheckHost()) {
						return;
					}
					Log.d("/NabuDaelim/", "[AndroidBridge : complete() 메소드] [전달받은 값 : null]");
					Log.d("/NabuDaelim/", "[AndroidBridge : complete() 메소드] [내부인 정보를 받음 확인]");
					// 마지막 통제값 초기화
					S_Preference.setString(getApplication(), "NowDate2",
							C_Util.NowDateTime());

					// 문진표 작성상태 초기화
					LoginActivity.AccessData = "true";
					
					finish();
					overridePendingTransition(0, 0); // 창전환시 깜빡거림 방지
				}
			});
		}
	}

	class Android_To_Javascript {
		public void setSystem() {
		}

		public void checkResult(String inputString) {
		}

		public void TestMethod() {
			// Runs the page's AndoToJs function by loading a javascript: URL, which needs
			// main_webview to be set first.
			main_webview.loadUrl("javascript:AndoToJs()");
		}
	}

	// 웹뷰 동작내용 설정
	class MainWeb extends WebViewClient {

		// 웹뷰 시작
		@SuppressLint("NewApi")
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Start, resource, and history callbacks only log and defer to the default behaviour.
			super.onPageStarted(view, url, favicon);
			Log.d("/NabuDaelim/", "[웹 클라이언트] [로딩 시작]");
		}

		// 웹뷰 로딩
		@SuppressLint("NewApi")
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			Log.d("/NabuDaelim/", "[웹 클라이언트] [로드 중]");
		}

		// 웹뷰 방문내역
		@SuppressLint("NewApi")
		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
			Log.d("/NabuDaelim/", "[웹 클라이언트] [방문내역 업데이트]");
		}

		// 웹뷰 로딩완료 (성공)
		@SuppressLint("NewApi")
		@Override
		public void onPageFinished(WebView view, String url) { // 로딩이 종료된 시점
			// Decides whether to close by address and by the static count, which survives across
			// reloads within this activity.
			super.onPageFinished(view, url);
			Log.d("/NabuDaelim/", "[웹 클라이언트] [로딩 완료]");

			Log.d("---", "---");
			Log.w("//===========//", "================================================");
			Log.d("//NabuDaelim//", "[로딩 완료 웹뷰주소 - " + url + "]");
			Log.w("//===========//", "================================================");
			Log.d("---", "---");

			try {
				// The exact address ending in '#' only logs and leaves count alone. For example,
				// the first load of the POSTed page sets count to 1 and stays open; a second load
				// of a matching address sets count to 2, resets it and finishes. A null url throws
				// here and is only printed by the outer catch.
				if (url.equals("https://www.college.example/healthCheck.do#")) {
					Log.d("---", "---");
					Log.e("//===========//", "================================================");
					Log.d("//NabuDaelim//", "[로딩 완료 웹뷰 주소 찾음 - 문진표 작성완료 팝업창 호출]");
					Log.e("//===========//", "================================================");
					Log.d("---", "---");
				} else if (url
						.contains("https://www.college.example/healthCheck.do")) {
					count++;
					Log.d("---", "---");
					Log.e("//===========//", "================================================");
					Log.d("//NabuDaelim//", "[카운트 [IF] - " + count + "]");
					Log.e("//===========//", "================================================");
					Log.d("---", "---");

					if (count > 1) {
						Log.d("---", "---");
						Log.w("//===========//", "================================================");
						Log.d("//NabuDaelim//", "[로딩 완료 웹뷰 주소 찾음 - 액티비티 종료 실시 [IF]]");
						Log.w("//===========//", "================================================");
						Log.d("---", "---");
						count = 0;
						try {
							finish();
							overridePendingTransition(0, 0); // 창전환시 깜빡거림 방지
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Log.d("---", "---");
						Log.e("//===========//", "================================================");
						Log.d("//NabuDaelim//", "[로딩 완료 웹뷰 주소 찾음 - 액티비티 종료 실시 [처음 로드됨]]");
						Log.e("//===========//", "================================================");
						Log.d("---", "---");
					}
				} else {
					// Any address not containing the questionnaire address closes the activity if
					// the questionnaire page has already loaded once. For example, count 1
					// followed by a page on another host resets count and finishes, while count 0
					// leaves the activity open.
					Log.d("---", "---");
					Log.e("//===========//", "================================================");
					Log.d("//NabuDaelim//", "[카운트 [ELSE] - " + count + "]");
					Log.e("//===========//", "================================================");
					Log.d("---", "---");

					if (count >= 1) {
						Log.d("---", "---");
						Log.w("//===========//", "================================================");
						Log.d("//NabuDaelim//", "[로딩 완료 웹뷰 주소 찾음 - 액티비티 종료 실시 [ELSE]]");
						Log.w("//===========//", "================================================");
						Log.d("---", "---");
						count = 0;
						try {
							finish();
							overridePendingTransition(0, 0); // 창전환시 깜빡거림 방지
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// 상황별 오류메세지
		@SuppressLint("NewApi")
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Each error code is only logged; nothing changes on screen, and the progress poller
			// keeps waiting on WebLoading.
			super.onReceivedError(view, errorCode, description, failingUrl);

			switch (errorCode) {
			case WebViewClient.ERROR_AUTHENTICATION: // 사용자 인증 실패
				Log.d("/NabuDaelim/", "[웹 클라이언트] [서버에서 사용자 인증 실패]");
				break;
			case WebViewClient.ERROR_BAD_URL: // 잘못된 URL
				Log.d("/NabuDaelim/", "[웹 클라이언트] [잘못된 URL]");
				break;
			case WebViewClient.ERROR_CONNECT: // 서버로 연결 실패
				Log.d("/NabuDaelim/", "[웹 클라이언트] [서버로 연결 실패]");
				break;
			case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE: // SSL handshake 수행 실패
				Log.d("/NabuDaelim/", "[웹 클라이언트] [SSL handshake 수행 실패]");
				break;
			case WebViewClient.ERROR_FILE: // 일반 파일 오류
				Log.d("/NabuDaelim/", "[웹 클라이언트] [일반 파일 오류]");
				break;
			case WebViewClient.ERROR_FILE_NOT_FOUND: // 파일을 찾을 수 없습니다
				Log.d("/NabuDaelim/", "[웹 클라이언트] [파일을 찾을 수 없습니다]");
				break;
			case WebViewClient.ERROR_HOST_LOOKUP: // 서버 또는 프록시 호스트 이름 조회 실패
				Log.d("/NabuDaelim/", "[웹 클라이언트] [서버 또는 프록시 호스트 이름 조회 실패]");
				break;
			case WebViewClient.ERROR_IO: // 서버에서 읽거나 서버로 쓰기 실패
				Log.d("/NabuDaelim/", "[웹 클라이언트] [서버에서 읽거나 서버로 쓰기 실패]");
				break;
			case WebViewClient.ERROR_PROXY_AUTHENTICATION: // 프록시에서 사용자 인증 실패
				Log.d("/NabuDaelim/", "[웹 클라이언트] [프록시에서 사용자 인증 실패]");
				break;
			case WebViewClient.ERROR_REDIRECT_LOOP: // 너무 많은 리디렉션
				Log.d("/NabuDaelim/", "[웹 클라이언트] [너무 많은 리디렉션]");
				break;
			case WebViewClient.ERROR_TIMEOUT: // 연결 시간 초과
				Log.d("/NabuDaelim/", "[웹 클라이언트] [연결 시간 초과]");
				break;
			case WebViewClient.ERROR_TOO_MANY_REQUESTS: // 페이지 로드중 너무 많은 요청 발생
				Log.d("/NabuDaelim/", "[웹 클라이언트] [페이지 로드중 너무 많은 요청 발생]");
				break;
			case WebViewClient.ERROR_UNKNOWN: // 일반 오류
				Log.d("/NabuDaelim/", "[웹 클라이언트] [일반 오류]");
				break;
			case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME: // 지원되지 않는 인증 체계
				Log.d("/NabuDaelim/", "[웹 클라이언트] [지원되지 않는 인증 체계]");
				break;
			case WebViewClient.ERROR_UNSUPPORTED_SCHEME: // URI가 지원되지 않는 방식
				Log.d("/NabuDaelim/", "[웹 클라이언트] [URI가 지원되지 않는 방식]");
				break;
			}
		}

		// 사용자 인증관련 요청
		@SuppressLint("NewApi")
		@Override
		public void onReceivedHttpAuthRequest(WebView view,
				HttpAuthHandler handler, String host, String realm) {
			// The default WebViewClient behaviour cancels HTTP auth requests, so pages behind HTTP
			// authentication do not load.
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
			Log.d("/NabuDaelim/", "[웹 클라이언트] [http 인증 요청]");
		}

		// 화면 확대 변화시
		@SuppressLint("NewApi")
		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale) {
			super.onScaleChanged(view, oldScale, newScale);
			Log.d("/NabuDaelim/", "[웹 클라이언트] [화면 크기 변화]");
		}

		// 잘못된 키 입력
		@SuppressLint("NewApi")
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			Log.d("/NabuDaelim/", "[웹 클라이언트] [잘못된 키 입력]");
			// The default returns false, so the WebView itself still handles every key.
			return super.shouldOverrideKeyEvent(view, event);
		}

		// 새로운 URL이 webview에 로드
		@SuppressLint("NewApi")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads every navigation in this same WebView and returns true, so links never leave
			// the app, and each page passes through onPageFinished's counting again.
			Log.d("/NabuDaelim/", "[웹 클라이언트] [새로운 URL이 webview에 로드]");
			view.loadUrl(url);
			return true;
		}
	}

	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, and other keys, such as volume, get the default handling. The activity
		// closes only through the exit controls, the dialog's 종료 button, the JS bridge or the
		// page-address rules.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("/NabuDaelim/", "[onKeyDown() 메소드] [실행 - 뒤로가기 막기 실시]");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NewApi")
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only logs move events; the touch still goes through normal dispatch.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			Log.i("HoneyMap", "TouchMove");
		}
		return super.dispatchTouchEvent(ev);
	}

	// 현재 사용하는 네트워크 상태
	public static final String NONE_STATE = "NONE";
	// These values are only compared with equals against WhatOfNetwork's result, so they must stay
	// distinct from each other.
	public static final String MOBILE_STATE = "MOBILE";
	public static final String WIFI_STATE = "WIFE";

	// 사용자 네트워크 상태 확인
	public String WhatOfNetwork() {
		Log.d("/NabuDaelim/",
				"[getWhatKindOfNetwork() 메소드] [실행 : 현재 사용중인 네트워크 상태 확인 실시]");
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result means no active network. Types other than Wi-Fi and mobile, such as
		// ethernet, also fall through to NONE_STATE and are treated as offline by onCreate.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
				return WIFI_STATE;
			} else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
				return MOBILE_STATE;
			}
		}
		return NONE_STATE;
	}

	// 조건에 걸린 횟수
	public static int count = 0;

	// [메시지 핸들러 함수 시작] - 대기 화면 설정
	ProgressDialog mProgressDialog;

	// Polls every 500 ms. Each tick copies WebLoading into the dialog; once it exceeds 85 the
	// dialog is closed instead of rescheduling. For example, readings of 30, 60 and 90 take three
	// ticks, about one second. It is bound to the main looper because the field is initialized
	// while the activity is constructed.
	@SuppressLint("NewApi")
	Handler ProgressWaitHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (WebLoading > 85) {
				dlg.setProgress(WebLoading);
				ProgressWaitStop();
			} else {
				dlg.setProgress(WebLoading);
				ProgressWaitHandler.sendEmptyMessageDelayed(0, 500);
			}
		}
	};

	// 로딩 다이얼로그 호출
	@SuppressLint("SetJavaScriptEnabled")
	public void ProgressWaitStart() {
		Log.d("/NabuDaelim/",
				"[ProgressWaitStart() 메소드] [실행 : 대기프로스레스 시작]");
		// Reset before each start so a value above 85 from an earlier load cannot close the new
		// dialog on its first tick.
		WebLoading = 30;
		try {
			dlg = new ProgressDialog(this);
			dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dlg.setMessage("Please Wait ... ");
			// The negative button ends the activity. The positive button only stops polling and
			// dismisses the dialog, leaving the page on screen.
			dlg.setButton(ProgressDialog.BUTTON_NEGATIVE, "종료",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							FinishReset();
						}
					});
			dlg.setButton(ProgressDialog.BUTTON_POSITIVE, "확인",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ProgressWaitStop();
						}
					});
			dlg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sent outside the try so polling starts right away; later ticks reschedule themselves.
		ProgressWaitHandler.sendEmptyMessage(0);
	}

	// 로딩 다이얼로그 종료
	public void ProgressWaitStop() { // 로딩창 종료 메소드
		Log.d("/NabuDaelim/",
				"[ProgressWaitStop() 메소드] [실행 : 대기프로스레스 종료]");

		try {
			// Removing what code 0 cancels any queued tick, so the poller stops before the dialog
			// is dismissed; the dismiss has its own catch because the dialog may already be gone.
			ProgressWaitHandler.removeMessages(0);
			ProgressWaitHandler.removeCallbacks(null);
			try {
				dlg.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 재시작 관련 로직
	public void FinishReset() {
		// Only finishes the activity; an IllegalStateException from finishing is swallowed.
		Log.d("/NabuDaelim/",
				"[FinishReset() 메소드] [실행 : 앱 종료 시 변수 및 데이터 초기화 실시]");

		try {
			finish();
			overridePendingTransition(0, 0); // 창전환시 깜빡거림 방지
		} catch (java.lang.IllegalStateException e) {
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			Log.d("---", "---");
			Log.d("=======", "===================================");
			Log.d("/NabuDaelim/", "[onDestroy() 메소드] [실행 - 액티비티 종료 실시]");
			Log.d("=======", "===================================");
			Log.d("---", "---");

			// The static count is shared by every instance, so it is cleared here and again in
			// onCreate. Removing queued ticks stops the poller from touching dlg after the
			// activity is destroyed.
			count = 0; // 조건에 걸린 횟수 (초기값 0)
			ProgressWaitHandler.removeMessages(0); // 대기 폴링 중지

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 액티비티 - 결과 전달시 사용코드
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
