/*
 * Shows the school attendance service page in a WebView and waits for that page's script to report
 * that the user has been verified. onCreate checks the active network and, only on mobile data or
 * Wi‑Fi, opens a progress dialog and loads the page. The shared field WebLoading is raised by the
 * chrome client's progress reports and read every 500 ms by a polling handler that updates the
 * dialog and dismisses it once past 85. The page calls the bridge named "mid", whose methods run
 * their work on the main thread and only act while the WebView is on the service scheme and host.
 * complete() stores a timestamp, sets LoginActivity.AccessData to "true" and closes the screen.
 */
package com.seltano.SaveFile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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

import com.seltano.C_Util;
import com.seltano.S_Preference;
import com.seltano.attendcheck.common.LoginActivity;

import java.net.URLDecoder;

import kr.ac.dlu.atdc.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OutSiderAuthNabuSeltano extends Activity {

    /**
     * Assigned only in init_webView, so it stays null when no network is found; isServicePage
     * checks for that null before reading the URL.
     */
    WebView main_webview; // 내부인 증명웹

    /* ** 액티비티 색션 시작 ** */
    public static final String MOBILE_STATE = "MOBILE"; // 모비일 네트워크
    /**
     * WhatOfNetwork returns one of these three constants, and onCreate compares the result with
     * equals, so only the constant objects matter, not their text.
     */
    public static final String WIFI_STATE = "WIFE"; // 와이파이 네트워크
    public static final String NONE_STATE = "NONE"; // 인터넷 끊김
    /* ** 액티비티 색션 끝 ** */

    /* ** 버튼 시작 ** */
    ImageView proc_test; // 테스트용 버튼
    /* ** 버튼 끝 ** */

    /* ** 변수 선언 시작 ** */
    Handler handler = new Handler();
    /**
     * Created anew by ProgressWaitStart; the polling handler, ProgressWaitStop and the dialog
     * buttons all dereference it, so they must only run after ProgressWaitStart.
     */
    ProgressDialog dlg = null;
    /**
     * Starts at 30 so the bar shows some progress before the first report, and it is only ever
     * raised: reports of 10, 40 and 100 leave it at 30, 40 and 100, so a later page with lower
     * progress never moves the bar back.
     */
    int WebLoading = 30; // 웹 초기로딩값
    /**
     * These four values are read from preferences in onCreate and are only logged on this screen.
     */
    String AccessStID = ""; // 학번/폰번
    String AccessStName = ""; // 이름
    String AccessStDepart = ""; // 소속
    String AccessStCheck = ""; // 체크
    /* ** 변수 선언 끝 ** */

    /* ** 둘러보기 색션 시작 ** */
    LinearLayout exit;
    Button exit_button;
    /* ** 둘러보기 색션 끝 ** */

    CheckBox checkID;

    EditText name, depart, phone;
    Button btnoverlap, btnjoin;
    /* ** 프로그래스바 생성 시작 ** */
    ProgressBar progressBar;
    ProgressDialog mProgressDialog;
    /* ** 프로그래스바 생성 끝 ** */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_outsidernabulotecs);
        Log.d("---", "---");
        Log.d("=======", "===================================");
        Log.d("/OutSiderAuthNabu/", "[onCreate() 메소드] [실행 - 액티비티 시작 수행]");
        Log.d("=======", "===================================");
        Log.d("---", "---");

        // 사용자의 네트워크 상태 확인
        if (WhatOfNetwork().equals(WIFI_STATE)) {
            Log.d("---", "---");
            Log.d("=======", "===================================");
            Log.d("/OutSiderAuthNabu/", "[사용자 네트워크 확인] [결과 - " + "와이파이" + "]");
            Log.d("=======", "===================================");
            Log.d("---", "---");
            ProgressWaitStart(); // **대기프로스레드
            init_webView();
        } else if (WhatOfNetwork().equals(MOBILE_STATE)) {
            Log.d("---", "---");
            Log.d("=======", "===================================");
            Log.d("/OutSiderAuthNabu/", "[사용자 네트워크 확인] [결과 - " + "모바일" + "]");
            Log.d("=======", "===================================");
            Log.d("---", "---");
            ProgressWaitStart(); // **대기프로스레드
            init_webView();
        } else {
            Log.d("---", "---");
            Log.d("=======", "===================================");
            Log.d("/OutSiderAuthNabu/", "[사용자 네트워크 확인] [결과 - " + "없음" + "]");
            Log.d("=======", "===================================");
            Log.d("---", "---");
            // With no network neither the dialog nor the WebView is set up, so main_webview stays
            // null and only the exit controls can close the screen.
            Toast.makeText(getApplication(), "현재 연결된 네크워크를 확인해 주세요", Toast.LENGTH_SHORT).show();
        }

        //둘러보기 색션 ( exit_button과 exit 둘다 사용 )
        exit = findViewById(R.id.exit);
        // Both exit views finish the activity with no transition animation, which, besides
        // complete() and the dialog's negative button, is the only way out since Back is consumed.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        exit_button = findViewById(R.id.exit_button);
        exit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });

        try {
            // Read whatever the network outcome; a failure is only printed, leaving any field not
            // yet read as the empty string.
            AccessStID = S_Preference.getString(getApplication(), "AccessStID");
            AccessStName = S_Preference.getString(getApplication(), "AccessStName");
            AccessStDepart = S_Preference.getString(getApplication(), "AccessStDepart");
            AccessStCheck = S_Preference.getString(getApplication(), "AccessStCheck");
            Log.d("---", "---");
            Log.w("=======", "===================================");
            Log.d("/OutSiderAuthNabu/", "[내부인 문진표 화면]");
            Log.d("//문진표-내부인//", "[신분 - 0]");
            Log.d("//문진표-내부인//", "[이름 - " + AccessStName + "]");
            Log.d("//문진표-내부인//", "[소속 - " + AccessStDepart + "]");
            Log.d("//문진표-내부인//", "[학번/폰번 - " + AccessStID + "]");
            Log.w("=======", "===================================");
            Log.d("---", "---");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 웹뷰 설정 시작
    public void init_webView() {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("/OutSiderAuthNabu/", "[init_webView() 메소드] [실행 : 웹뷰 초기값 설정]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        try {
            main_webview = findViewById(R.id.main_webview); // 서비스 웹뷰
            // JavaScript must be on for the page to call the "mid" bridge; window opening by
            // script is also allowed.
            main_webview.getSettings().setJavaScriptEnabled(true); // 웹뷰에서 자바스크립트실행가능
            main_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 새창 띄우기 허용여부
            main_webview.setWebViewClient(new MainWeb());  // 좀더 자세한 설정을 위해 setWebViewClient 생성
            main_webview.setWebChromeClient(new WebChromeClient()); // 좀더 자세한 설정을 위해 setWebChromeClient 생성
            // 웹뷰 로딩 수치 표시 
            main_webview.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int newProgress) {
                    Log.d("/OutSiderAuthNabu/", "[init_webView() 메소드] [웹뷰 호출 상황 : " + String.valueOf(newProgress) + "]");
                    if (newProgress > WebLoading) {
                        WebLoading = newProgress;
                    }
                }
            });

            // The bridge is added before loadUrl because an added interface only becomes visible
            // to a page loaded after it, here the first load.
            Javascript_To_Android(); // 자바스크립트 연결
            // The cache is cleared including disk files, and history too, so every visit fetches
            // the service page fresh and there is nothing to go back to.
            main_webview.clearCache(true); // 캐쉬 삭제
            main_webview.clearHistory(); // 방문기록 삭제

            Log.d("---", "---");
            Log.d("//===========//", "================================================");
            Log.d("내부인 웹뷰 주소", "https://attend.school.example/m/");
            Log.d("//===========//", "================================================");
            Log.d("---", "---");

            // If the WebView throws IllegalStateException the error is swallowed, leaving the page
            // unloaded while the dialog keeps polling.
            main_webview.loadUrl("https://attend.school.example/m/");
        } catch (IllegalStateException ignored) {
        }
    }

    // 자바스크립트 <-> 안드로이드  브릿지 설정 시작
    public void Javascript_To_Android() {
        // Exposes AndroidBridge to the page's script as the global object "mid"; only its methods
        // marked @JavascriptInterface can be called from the page.
        main_webview.addJavascriptInterface(new AndroidBridge(), "mid");
    }

    // 현재 웹뷰 페이지가 서비스 주소에서 온 것인지 확인
    private boolean isServicePage() {
        // getUrl reads WebView state, so this is called from the runnables posted to the
        // main-thread handler, not directly on the bridge thread.
        String current = main_webview != null ? main_webview.getUrl() : null;
        if (current == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri service = Uri.parse("https://attend.school.example/m/");
        return service.getScheme().equalsIgnoreCase(String.valueOf(page.getScheme()))
                && service.getHost().equalsIgnoreCase(String.valueOf(page.getHost()));
    }

    /**
     * 사용자의 입력키 이벤트가 발생 되었을 시 발동되는 메소드
     * 뒤로가기 키는 로그로 남기고 소비하며, 다른 키(볼륨 등)는 기본 처리에 맡긴다.
     *
     * @param keyCode 키 입력 신호
     * @param event   주입 받는 이벤트
     * @return 수행 결과 반환
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen can only be left through the exit views, the dialog's
        // negative button, or complete(). Other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Log.d("/OutSiderAuthNabu/", "[onKeyDown() 메소드] [실행 - 뒤로가기 막기 실시]");
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 터치 스크린 작동시 발생 되는 이벤트
     *
     * @param event 주입받는 이벤트
     * @return 수행 결과 반환
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only logs down and move events, then passes every event on through super so the WebView
        // and buttons still receive touches.
        switch (event.getAction()) {
            // 스크린이 터치 되었을 때
            case MotionEvent.ACTION_DOWN:
                Log.i("HoneyMap", "TouchDown");
                break;
            // 터치한 상태를 유지한 채 움직 였을 때
            case MotionEvent.ACTION_MOVE:
                Log.i("HoneyMap", "TouchMove");
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    //접속한 네트워크 종류를 확인 메소드
    public String WhatOfNetwork() {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("/OutSiderAuthNabu/", "[getWhatKindOfNetwork() 메소드] [실행 : 현재 사용중인 네트워크 상태 확인 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");
        final ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, which ends in NONE_STATE; a connected network of
        // any type other than mobile or Wi‑Fi, such as Ethernet, also yields NONE_STATE and so no
        // page load.
        final NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null) {
            // 사용이 모바일 데이터 일 경우
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return MOBILE_STATE;
                // 사용중인 네트워크가 와이파이 망 일 경우
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return WIFI_STATE;
            }
        }
        return NONE_STATE;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // 대기 프로스레드 시작
    public void ProgressWaitStart() {
        Log.d("/OutSiderAuthNabu/", "[ProgressWaitStart() 메소드] [실행 : 대기프로스레스 시작]");
        dlg = new ProgressDialog(this);
        // A horizontal bar with the default maximum of 100, matching the 0 to 100 range of
        // WebLoading.
        dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dlg.setMessage("Please Wait ... ");
        // The negative button closes the whole screen through FinishReset; the positive button
        // only dismisses the dialog and stops polling while the page keeps loading.
        dlg.setButton(ProgressDialog.BUTTON_NEGATIVE, "종료", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FinishReset();
            }
        });
        dlg.setButton(ProgressDialog.BUTTON_POSITIVE, "확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProgressWaitStop();
            }
        });
        dlg.show();
        // The first poll runs on the next pass of the main looper, and each poll schedules the
        // next one itself.
        ProgressWaitHandler.sendEmptyMessage(0);
    }

    // 대기 프로스레드 핸들러 생성
    Handler ProgressWaitHandler = new Handler() {
        public void handleMessage(Message msg) {
            // With WebLoading at 30 the bar is set to 30 and a new poll is queued 500 ms later;
            // once a report of, say, 90 arrives, the bar is set to 90 and the dialog closes. If
            // progress never passes 85, polling continues until a dialog button or FinishReset
            // stops it.
            if (WebLoading > 85) {
                dlg.setProgress(WebLoading);
                ProgressWaitStop(); // 대기프로스레드 멈춤 메소드 호출
            } else {
                dlg.setProgress(WebLoading);
                ProgressWaitHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
    };

    // 대기 프로스레드 멈춤
    public void ProgressWaitStop() {
        Log.d("/OutSiderAuthNabu/", "[ProgressWaitStop() 메소드] [실행 : 대기프로스레스 종료]");
        try {
            // Removing pending what=0 messages stops the poll loop, so the handler does not touch
            // the dialog after it is dismissed.
            ProgressWaitHandler.removeMessages(0);
            ProgressWaitHandler.removeCallbacks(null);
            dlg.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    // 액티비티 종료 메서드
    public void FinishReset() {
        Log.d("/OutSiderAuthNabu/", "[FinishReset() 메소드] [실행 : 앱 종료 시 변수 및 데이터 초기화 실시]");
        try {
            // Clearing the queued poll before finish() keeps the handler from updating the dialog
            // of a closing activity.
            ProgressWaitHandler.removeMessages(0); // 대기 폴링 중지
            finish();
            overridePendingTransition(0, 0);
        } catch (IllegalStateException ignored) {
        }
    }

    class Android_To_Javascript {
        public void codeResult(String str) {
        }

        public void checkResult(String str) {
        }

        public void setSystem() {
        }

        public void TestMethod() {
            // Runs the page's global function AndoToJs by loading a javascript: URL into the same
            // WebView.
            main_webview.loadUrl("javascript:AndoToJs()");
        }
    }

    /**
     * Bridge methods are invoked by the page on a WebView background thread, so each posts its
     * work to handler, created with the activity on the main thread, where WebView and activity
     * calls are allowed.
     */
    class AndroidBridge {
        @JavascriptInterface // 자바스크립트에서 부를함수
        public void setMessage(final String arg) {
            handler.post(new Runnable() {
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void setData(final String arg) {
            handler.post(new Runnable() {
                public void run() {
                    // The origin check happens inside the runnable because it reads the WebView
                    // URL; calls made while another host is shown are dropped without a log.
                    if (!isServicePage()) {
                        return;
                    }
                    Log.d("/OutSiderAuthNabu/", "[AndroidBridge : setData() 메소드] [실행 : JS > Android - 호출]");
                    Log.d("/OutSiderAuthNabu/", "[AndroidBridge : setData() 메소드] [외부인 정보를 받음 확인]");
                    Log.d("/OutSiderAuthNabu/", "[AndroidBridge : setData() 메소드] [전달받은 값 : " + String.valueOf(arg) + "]");
                    try {
                        // Input that is not JSON, or a value with a malformed % escape, is only
                        // printed and dropped. Each key is optional, and the values are
                        // URL-decoded for the log only and not stored.
                        JSONObject jsonObject = new JSONObject(arg);
                        // Each field is logged only if present, so a partial object logs just the
                        // keys it has and nothing else changes.
                        if (jsonObject.has("flag")) {
                            Log.d("//OutSiderAuth//", "[AndroidBridge : setData() 메소드] [flag : " + URLDecoder.decode(jsonObject.getString("flag")) + "]");
                        }
                        if (jsonObject.has("idno")) {
                            Log.d("//OutSiderAuth//", "[AndroidBridge : setData() 메소드] [idno : " + URLDecoder.decode(jsonObject.getString("idno")) + "]");
                        }
                        if (jsonObject.has("name")) {
                            Log.d("//OutSiderAuth//", "[AndroidBridge : setData() 메소드] [name : " + URLDecoder.decode(jsonObject.getString("name")) + "]");
                        }
                        if (jsonObject.has("psnm")) {
                            Log.d("//OutSiderAuth//", "[AndroidBridge : setData() 메소드] [psnm : " + URLDecoder.decode(jsonObject.getString("psnm")) + "]");
                        }
                        if (jsonObject.has("phno")) {
                            Log.d("//OutSiderAuth//", "[AndroidBridge : setData() 메소드] [phno : " + URLDecoder.decode(jsonObject.getString("phno")) + "]");
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void complete() {
            handler.post(new Runnable() {
                public void run() {
                    // Same scheme and host check as setData, so only the service page can mark the
                    // user as verified.
                    if (!isServicePage()) {
                        return;
                    }
                    // On success the current date-time is saved under NowDate2 and the static
                    // AccessData is set to "true", both before finish(), so the values are stored
                    // by the time this screen closes.
                    Log.d("/OutSiderAuthNabu/", "[AndroidBridge : complete() 메소드] [전달받은 값 : " + "null" + "]");
                    Log.d("/OutSiderAuthNabu/", "[AndroidBridge : complete() 메소드] [내부인 정보를 받음 확인]");
                    // 단말기에 현재 날짜와 현재 시간을 데이터값 저장
                    S_Preference.setString(getApplication(), "NowDate2", C_Util.NowDateTime());
                    // 웹 인증 전역에 true 저장
                    LoginActivity.AccessData = "true";
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        }
    }

    /**
     * Keeps navigation inside this WebView and logs the page lifecycle; apart from link handling,
     * each callback defers to the default behaviour.
     */
    class MainWeb extends WebViewClient {

        @Override  // 웹페이지 요청이 있을 때 호출된다.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [새로운 URL이 webview에 로드]");
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app, so bridge calls from later pages still go through the
            // host check.
            view.loadUrl(url);
            return true;
        }

        @Override  // 페이지 로딩 시작시 호출된다.
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [로딩 시작]");
        }

        @Override  // 에러시 호출된다.
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Errors are only logged by code and do not change WebLoading or the dialog; a code
            // not listed logs nothing.
            super.onReceivedError(view, errorCode, description, failingUrl);

            switch (errorCode) {
                case WebViewClient.ERROR_AUTHENTICATION: // 서버에서 사용자 인증 실패
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [서버에서 사용자 인증 실패]");
                    break;
                case WebViewClient.ERROR_BAD_URL: // 잘못된 URL
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [잘못된 URL]");
                    break;
                case WebViewClient.ERROR_CONNECT: // 서버로 연결 실패
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [서버로 연결 실패]");
                    break;
                case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE: // SSL handshake 수행 실패
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [SSL handshake 수행 실패]");
                    break;
                case WebViewClient.ERROR_FILE: // 일반 파일 오류
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [일반 파일 오류]");
                    break;
                case WebViewClient.ERROR_FILE_NOT_FOUND: // 파일을 찾을 수 없습니다
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [파일을 찾을 수 없습니다]");
                    break;
                case WebViewClient.ERROR_HOST_LOOKUP: // 서버 또는 프록시 호스트 이름 조회 실패
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [서버 또는 프록시 호스트 이름 조회 실패]");
                    break;
                case WebViewClient.ERROR_IO: // 서버에서 읽거나 서버로 쓰기 실패
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [서버에서 읽거나 서버로 쓰기 실패]");
                    break;
                case WebViewClient.ERROR_PROXY_AUTHENTICATION: // 프록시에서 사용자 인증 실패
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [프록시에서 사용자 인증 실패]");
                    break;
                case WebViewClient.ERROR_REDIRECT_LOOP: // 너무 많은 리디렉션
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [너무 많은 리디렉션]");
                    break;
                case WebViewClient.ERROR_TIMEOUT: // 연결 시간 초과
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [연결 시간 초과]");
                    break;
                case WebViewClient.ERROR_TOO_MANY_REQUESTS: // 페이지 로드중 너무 많은 요청 발생
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [페이지 로드중 너무 많은 요청 발생]");
                    break;
                case WebViewClient.ERROR_UNKNOWN: // 일반 오류
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [일반 오류]");
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME: // 지원되지 않는 인증 체계
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [지원되지 않는 인증 체계]");
                    break;
                case WebViewClient.ERROR_UNSUPPORTED_SCHEME: // URI가 지원되지 않는 방식
                    Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [URI가 지원되지 않는 방식]");
                    break;
            }
        }


        @Override // 방문 기록이 갱신될 때 호출된다.
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [방문내역 업데이트]");
        }

        @Override // 페이지 로딩이 완료되었을 때 불려진다.
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [로딩 완료]");
        }

        // 리소스를 로드할 때마다 불려진다.
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [로드 중]");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // The default handling cancels the request, so a page asking for HTTP authentication
            // gets no credentials from here.
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [http 인증 요청]");
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [화면 크기 변화]");
        }

        //WebView 로 들어오는 키입력을 처리할 수 있다.
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Runs for key events offered by the WebView; returning the default false lets the
            // WebView handle the key itself.
            Log.d("/OutSiderAuthNabu/", "[웹 클라이언트] [잘못된 키 입력]");
            return super.shouldOverrideKeyEvent(view, event);
        }
    }
}
