package com.seltano;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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

import com.seltano.attendcheck.common.LoginActivity;

import java.net.URLDecoder;

import kr.ac.dlu.atdc.R;

import org.json.JSONException;
import org.json.JSONObject;

/**********************************************************************************************************
 * 수험생 출석체크 화면
 **********************************************************************************************************/

public class OutSiderAuthSu extends Activity{

	/***
	 * 네트워크 상태 값 
	 ***/
	public static final String NONE_STATE = "NONE";							// 네트워크 색태
	/**
	 * Must stay equal to the literal WhatOfNetwork returns for Wi-Fi, "WIFE", because onCreate
	 * compares the two with equals.
	 */
	public static final String WIFI_STATE = "WIFE";
	public static final String MOBILE_STATE = "MOBILE";
	
	/***
	 * 수험생 웹페이지 주소
	 ***/
	private static final String ACCESS_URL = "https://attend.college.example/m/access";
	
    /***
     * 로딩 바
     ***/
    ImageView proc_test;													// 로딩시작
    ProgressBar progressBar;												// 로딩바
	
    /***
     * 메인화면 / 뒤로가기 버튼 / 로그인
     ***/
    LinearLayout exit;
    Button exit_button;
    
    /***
     * 회원가입 버튼 / 입력폼 임의생성
     ***/
    Button btnjoin, btnoverlap;		// 외부인증 , 사번체크
    EditText name,phone,depart;
    CheckBox checkID;
    
    /***
     * 외부인 출석체크
     ***/
    WebView main_webview;	 											// 외부인 출석체크 - 웹뷰
	Handler handler = new Handler();								    // 외부인 출석체크 - 핸들러
	
	/***
	 * 프로그래스바 변수
	 ***/
	ProgressDialog dlg = null;											// 프로그래스바 오브젝트
	ProgressDialog mProgressDialog;									    // 임시 프로그래스바 오브젝트
	/**
	 * The bar opens at 30 and onProgressChanged only ever raises it. A reported progress of 20 is
	 * ignored, and 90 lets the next poll close the dialog.
	 */
	int WebLoading = 30;												// 프로그래스바 팬딩용 임의 변수
	
	/***
	 * 웹브라우저 접근 결과 반환
	 ***/
	String AccessOutName2 = "";											// 수험생 이름결과			   
	String AccessOutPhone2 = "";										// 수험생 소속결과			
	String AccessOutDepart2 = "";										// 수험생 주민결과			
	String AccessOutCheck2 = "";										// 수험생 체크번호결과			
	
	/***
	 * 프로그래스바
	 ***/
    Handler ProgressWaitHandler = new Handler() {
        public void handleMessage(Message msg) {
            
        	// Polls every 500 ms. Once progress exceeds 85, for example 86, the dialog shows that
        	// value and closes. Until then it keeps polling unless a dialog button stops it.
        	if(WebLoading > 85){										// 로딩이 85를 넘으면 대기창 종료
        		dlg.setProgress(WebLoading);
        		ProgressWaitStop();
        	}else{	
        		dlg.setProgress(WebLoading);							// 프로그래스바 진행 상태 표시
        		ProgressWaitHandler.sendEmptyMessageDelayed(0,500);		// 0.5초 후 다시 확인
        	}
        }
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_outsidersu);		
		
		Log.d("---","---");		
		Log.d("=======","===================================");
		Log.d("//OutSiderAuthSu//","[onCreate() 메소드] [실행 - 액티비티 시작 수행]");
		Log.d("=======","===================================");
		Log.d("---","---");
		
		// 사용자 단말의 네트워크 환경이 와이파이 or 모바일 일때
		if(WhatOfNetwork().equals(WIFI_STATE) == true){
			Log.d("---","---");		
			Log.d("=======","===================================");
			Log.d("//OutSiderAuthSu//","[사용자 네트워크 확인] [결과 - "+"와이파이"+"]");
			Log.d("=======","===================================");
			Log.d("---","---");	
			
			ProgressWaitStart();
			init_webView();
		}else if(WhatOfNetwork().equals(MOBILE_STATE) == true){
			Log.d("---","---");		
			Log.d("=======","===================================");
			Log.d("//OutSiderAuthSu//","[사용자 네트워크 확인] [결과 - "+"모바일"+"]");
			Log.d("=======","===================================");
			Log.d("---","---");				
			
			ProgressWaitStart();
			init_webView();
		}else{		
			Log.d("---","---");		
			Log.d("=======","===================================");
			Log.d("//OutSiderAuthSu//","[사용자 네트워크 확인] [결과 - "+"없음"+"]");
			Log.d("=======","===================================");
			Log.d("---","---");			
			
			Toast.makeText(getApplication(), "현재 연결된 네크워크를 확인해 주세요", Toast.LENGTH_SHORT).show();
		}
		
		exit = findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OutSiderAuthSu.this, LoginActivity.class);
				intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				// Called after both startActivity and finish to suppress the enter and exit
				// animations.
				overridePendingTransition(0, 0);
				finish();
				overridePendingTransition(0, 0);
			}
		});

		exit_button = findViewById(R.id.exit_button);		
		exit_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OutSiderAuthSu.this, LoginActivity.class);
				intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
				overridePendingTransition(0, 0);
			}
		});
 
	
		// 저장된 수험생 정보 확인
		try {
			AccessOutName2 = S_Preference.getString(getApplication(), "AccessOutName2");			// 수험생 이름결과
			AccessOutPhone2 = S_Preference.getString(getApplication(), "AccessOutPhone2");			// 수험생 소속결과	
			AccessOutDepart2 = S_Preference.getString(getApplication(), "AccessOutDepart2");		// 수험생 주민결과						

			Log.d("---","---");		
			Log.w("=======","===================================");
			Log.d("//OutSiderAuthSu//","[수험생 문진표 화면]");
			Log.d("//문진표-수험생//","[신분 - 2]");
			Log.d("//문진표-수험생//","[이름 - "+AccessOutName2+"]");
			Log.d("//문진표-수험생//","[소속 - "+AccessOutPhone2+"]");
			Log.d("//문진표-수험생//","[주민 - "+AccessOutDepart2+"]");						
			Log.w("=======","===================================");
			Log.d("---","---");	

		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	/**
	 * @category 웹뷰 초기 설정 및 수험생 페이지 로드
	 */
	public void init_webView() {	
		
		Log.d("---","---");		
		Log.d("//===========//","================================================");
		Log.d("//OutSiderAuthSu//","[init_webView() 메소드] [실행 : 웹뷰 초기값 설정]");
		Log.d("//===========//","================================================");
		Log.d("---","---");		
		
		try {
			// WebView 설정
			main_webview = findViewById(R.id.main_webview);
			// JavaScript 허용
			main_webview.getSettings().setJavaScriptEnabled(true);		
			// JavaScript 로 새 창 자동 열기 허용
			main_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			
			// 클라이언트 설정
			main_webview.setWebViewClient(new MainWeb());
			// 크롬 클라이언트 지정
			main_webview.setWebChromeClient(new WebChromeClient());

			// 웹뷰의 로딩 시간을 팬딩(간격 조점)
			main_webview.setWebChromeClient(new WebChromeClient(){  
				public void onProgressChanged(WebView view, int progress){					// 웹뷰가 호출되는 상황에 대한 값을 반환 (WebView , 0~100퍼센트
					Log.d("//OutSiderAuthSu//","[init_webView() 메소드] [웹뷰 호출 상황 : "+String.valueOf(progress)+"]");	
					// Keeps the value monotonic, so a later page restarting at 10 cannot move the
					// bar backwards.
					if(progress > WebLoading){												// progress : 0~100
						WebLoading = progress;												
					}
				}
			});
			
			// The bridge is added before loadUrl so the "mid" object already exists when the first
			// page runs.
			Javascript_To_Android();
		
			// The cache is cleared with disk files included, so the page is always fetched fresh
			// from ACCESS_URL.
			main_webview.clearCache(true);		
			main_webview.clearHistory();
			
			Log.d("수험생 웹뷰 주소",ACCESS_URL);			
			main_webview.loadUrl(ACCESS_URL);
		} catch (IllegalStateException e) {
		}	
	}

	/***********************************************************************************************
	 * @Method 함수명 : Javascript_To_Android()
	 * @fileName : [OutSiderAuthSu.java]
	 * @Method 설명 : Javascript 함수를 Anndroid에서 사용할 수 있게 하는 함수설정
	 *
	 ***********************************************************************************************/
	public void Javascript_To_Android(){
		
		// 함수 호출부분 Javascript를 인터페이스로 인식하는 메소드
		main_webview.addJavascriptInterface(new AndroidBridge(), "mid");
	}
	
	/***********************************************************************************************
	 * @Method 메소드 설명 : 액티비티의 안드로이드 단말기의 백버튼이벤트 의 구상하는 함수	
	 * @Method 매개변수 : ( 단말기 백버튼 <- 매개변수 ) 
	 * @Method 반환값 : { 항상 true - 뒤로가기를 막음 }
	 *
	 ***********************************************************************************************/
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
		 // 안드로이드 디바이스의 되돌아가기 버튼이 눌려졌을때 발생하는 것
		 if( keyCode == KeyEvent.KEYCODE_BACK ){
				Log.d("---","---");		
				Log.d("=======","===================================");
				Log.d("//OutSiderAuthSu//","[onKeyDown() 메소드] [실행 - 뒤로가기 막기 실시]");
				Log.d("=======","===================================");		
				Log.d("---","---");
				return true;
		 }
		 // Back is consumed here; other keys, such as volume, get the default handling.
		 return super.onKeyDown(keyCode, event);
	 }
	 
	 /***********************************************************************************************
	  * @Method 메소드 설명 : 사용자가 터치패드를 터치 했을때 이벤트 생성시키는 함수
	  *
	  ***********************************************************************************************/
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionevent) {
		
		switch(motionevent.getAction()){
			case MotionEvent.ACTION_DOWN:
				Log.i("HoneyMap", "TouchDown");																// 사용자가 화면에 손을 대면 반응하는 이벤트
				break;
			case MotionEvent.ACTION_MOVE:
				Log.i("HoneyMap", "TouchMove");																// 사용자가 화면에 손을 움직이면 반응하는 이벤트
				break;
		}   
		// Events must still go to super or no view would receive touches; the switch only logs.
		return super.dispatchTouchEvent(motionevent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {}
	
	
	/***********************************************************************************************
	 * @Method 함수명 : WhatOfNetwork()
	 * @fileName : [OutSiderAuthSu.java]
	 * @Method 설명 : 현재 디바이스에서 웹통신을 할수 있는 환경인지 확인하는 함수
	 *
	 ***********************************************************************************************/
	public String WhatOfNetwork() {
		
		Log.d("//OutSiderAuthSu//","[getWhatKindOfNetwork() 메소드] [실행 : 현재 사용중인 네트워크 상태 확인 실시]");
		
		// 현재 사용하고 있는 타입을 확인하는 방법
	    final ConnectivityManager connMgr = (ConnectivityManager)getSystemService(
	            Context.CONNECTIVITY_SERVICE);
	    final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
	    if (activeNetwork != null) { // connected to the internet
	        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
	            // connected to wifi
	            return "WIFE";
	        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
	            // connected to the mobile provider's data plan
	            return "MOBILE";
	        }
	    }
	    // Any active network other than Wi-Fi or mobile, or no active network at all, counts as
	    // NONE, and then no page is loaded.
	    return "NONE";
	}
	
	class AndroidBridge{
		
		@JavascriptInterface
		public void setMessage(final String arg) { // must be final 
			handler.post(new Runnable() {
				public void run() {
				}
			});
		}
		
		@JavascriptInterface
		public void init() {
			handler.post(new Runnable() {
				public void run() {
					
					Log.d("---","---");		
					Log.w("=======","===================================");
					Log.d("//OutSiderAuthSu//","[AndroidBridge : init() 메소드] [실행 : JS > Android - 호출]");
					Log.d("//OutSiderAuthSu//","[AndroidBridge : init() 메소드] [저장된 수험생 정보 요청]");						
					Log.w("=======","===================================");
					Log.d("---","---");	
					
					// The page calls mid.init() to ask for the stored examinee data, and the
					// answer comes back through its callback() function.
					new Android_To_Javascript().callback();
				}
			});
	    }
		
		/*****************************************************************************
		 * @category 
		 * 웹페이지에서 전달된 수험생 정보를 저장하고 회원가입 화면으로 이동
		 *
		 *****************************************************************************/
		@JavascriptInterface
		public void setInfo(final String arg) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					
					Log.d("---","---");		
					Log.w("=======","===================================");
					Log.d("//OutSiderAuthSu//","[AndroidBridge : setInfo() 메소드] [실행 : JS > Android - 호출]");
					Log.d("//OutSiderAuthSu//","[AndroidBridge : setInfo() 메소드] [수험생 정보를 받음 확인]");
					Log.d("//OutSiderAuthSu//","[AndroidBridge : setInfo() 메소드] [전달받은 값 : "+arg+"]");
					
					/***
					 * 수험생 데이터 결과 저장 처리
					 ***/
					S_Preference.setString(getApplication(), "SUtotalData", String.valueOf((arg)));							// 결과데이터			
					
					/***
					 * 수험생 데이터 객체 생성 및 파싱처리
					 ***/
					Log.w("=======","===================================");	
					Log.d("---","---");	
					
					// On a JSONException, or a value with a malformed % escape, none of the separate
					// keys below are written and the screen does not change. A key missing from the
					// object is stored as an empty string, overwriting the value saved earlier.
					try {
						JSONObject obj = new JSONObject(arg);
						// javascript로 부터 얻어온 데이터를 안드로이드에서 사용할 수 있도록 변수로 설정.
						// 각 값은 URLDecoder.decode()로 디코딩함.
						// 1) 소속
						String reno = "";
						if(obj.has("reno")){
							// The single-argument decode uses the platform default charset and
							// turns '+' into a space, so "a+b" becomes "a b".
							reno = URLDecoder.decode(obj.getString("reno"));		
							Log.d("//OutSiderAuthSu//","[AndroidBridge : setInfo() 메소드] [reno : "+reno+"]");
						}
						// 2) 이름	
						String name = "";
						if(obj.has("name")){
							name = URLDecoder.decode(obj.getString("name"));
							Log.d("//OutSiderAuthSu//","[AndroidBridge : setInfo() 메소드] [name : "+name+"]");
						}
						// 3) 전화번호								
						String phno = "";
						if(obj.has("phno")){
							phno = URLDecoder.decode(obj.getString("phno"));						
							Log.d("//OutSiderAuthSu//","[AndroidBridge : setInfo() 메소드] [phno : "+phno+"]");
						}
						// 4) 체크1
						String ans4 = "";
						if(obj.has("ans4")){
							ans4 = URLDecoder.decode(obj.getString("ans4"));	
							Log.d("//OutSiderAuthSu//","[AndroidBridge : setInfo() 메소드] [ans4 : "+ans4+"]");
						}
						// 5) 체크2
						String ans5 = "";
						if(obj.has("ans5")){
							ans5 = URLDecoder.decode(obj.getString("ans5"));
							Log.d("//OutSiderAuthSu//","[AndroidBridge : setInfo() 메소드] [ans5 : "+ans5+"]");
						}
						// 6) 차수번호
						String chasu = "";
						if(obj.has("chasu")){
							chasu = URLDecoder.decode(obj.getString("chasu"));	
							Log.d("//OutSiderAuthSu//","[AndroidBridge : setInfo() 메소드] [chasu : "+chasu+"]");
						}
							
						// 각각의 결과값을 독립된 변수로 저장시킴
						S_Preference.setString(getApplication(), "AccessOutName2", name);					// 이름				
						// reno goes to AccessOutDepart2 and phno to AccessOutPhone2; onCreate
						// reads these same keys back, so rename them together.
						S_Preference.setString(getApplication(), "AccessOutDepart2", reno);				// 소속		
						S_Preference.setString(getApplication(), "AccessOutPhone2", phno);				// 전화번호	
						S_Preference.setString(getApplication(), "AccessOneCheck", ans4);					// 체크1
						S_Preference.setString(getApplication(), "AccessTwoCheck", ans5);					// 체크2
						S_Preference.setString(getApplication(), "AccessOutContent2", chasu);				// 차수번호
						
						/***
						 * 회원가입 액티비티로 intent
						 ***/						
						Intent i = new Intent(OutSiderAuthSu.this, RegisterActivity.class);
						// "2" marks the examinee identity for RegisterActivity.
						i.putExtra("People", "2"); //수험생 신분
						startActivity(i);
						overridePendingTransition(0,0);
						// Finishing removes this screen, so back from registration does not return
						// here.
						finish();
						overridePendingTransition(0,0);
						
					} catch (JSONException | IllegalArgumentException e) {
						e.printStackTrace();
					}				
				}
			});
		}	
	}
	
	/***********************************************************************************************
	 * @Method 함수명 : Android_To_Javascript()
	 * @fileName : [OutSiderAuthSu.java]
	 * @Method 설명 : 안드로이드에서 자바스크립트 함수션을 호출 해 사용할 수 있 안드로이드
	 *
	 ***********************************************************************************************/
	class Android_To_Javascript{
		
		/*****************************************************************************
		 * @category 자바스크립트 AndoToJs() 호출
		 *****************************************************************************/
		public void TestMethod() {
			main_webview.loadUrl("javascript:AndoToJs()");
		}
		
		/*****************************************************************************
		 * @category 
		 * 저장된 수험생 정보를 자바스크립트 callback()으로 전달
		 *****************************************************************************/
		public void callback() {
			
			try{
				// 저장된 수험생 데이터를 js 호출하여 전달하기 위해 변수로 저장함.
				String endata = S_Preference.getString(getApplication(), "SUtotalData");
				
				Log.d("---","---");		
				Log.w("=======","===================================");
				Log.d("//OutSiderAuthSu//","[AndroidBridge : callback() 메소드] [실행 : Android > JS - 호출]");
				Log.d("//OutSiderAuthSu//","[AndroidBridge : callback() 메소드] [저장된 수험생 정보 전달 - "+endata+"]");						
				Log.w("=======","===================================");
				Log.d("---","---");	
				
				// 자바스크립트 문자열 리터럴 안에 넣기 위해 특수문자 이스케이프
				String jsdata = String.valueOf(endata).replace("\\", "\\\\").replace("'", "\\'")
						.replace("\n", "\\n").replace("\r", "\\r");
				
				// ex : callback('값') - evaluateJavascript 는 loadUrl 과 달리 % 이스케이프를 풀지 않음
				main_webview.evaluateJavascript("callback('"+jsdata+"')", null);			// 자바스크립트 호출		
			}catch (IllegalStateException e){
				e.printStackTrace();
			}
		}
		
		/*****************************************************************************
		 * @category 사용안함
		 * 
		 *****************************************************************************/
		public void setSystem() {
		}
		
		/*****************************************************************************
		 * @category 사용안함
		 * 
		 *****************************************************************************/
		public void codeResult(String code) {

		}
	}

	/***********************************************************************************************
	 * @Method 클래스명 : MainWeb()
	 * @fileName : [OutSiderAuthSu.java]
	 * @Method 설명 : 웹뷰 이벤트 제어 클래스
	 *
	 ***********************************************************************************************/
	class MainWeb extends WebViewClient {	
		
		// 현재 웹뷰가 새로운 페이지를 호출하기 위해 자원을 로드하기 시작할때 발생
		public void onPageStarted (WebView view, String url, Bitmap favicon){
			super.onPageStarted(view, url, favicon);
			Log.d("//OutSiderAuthSu//","[웹 클라이언트] [로딩 시작]");
		}
		
		// 현재 웹뷰가 새로운 페이지를 호출하기 위해 자원을 로드하는 중일때 발생 
		public void onLoadResource (WebView view, String url){
			super.onLoadResource(view, url);
			Log.d("//OutSiderAuthSu//","[웹 클라이언트] [로드 중]");
		}
		
		// 방문한 페이지 내역이 업데이트 되었을때 발생
		public void doUpdateVisitedHistory (WebView view, String url, boolean isReload){
			super.doUpdateVisitedHistory(view, url, isReload);
			Log.d("//OutSiderAuthSu//","[웹 클라이언트] [방문내역 업데이트]");
		}
		
		// 새로운 페이지 호출이 끝났을때 발생
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Log.d("//OutSiderAuthSu//","[웹 클라이언트] [로딩 완료]");
		}

		// http 인증에 관한 요청 발생시
		public void onReceivedHttpAuthRequest (WebView view, HttpAuthHandler handler, String host, String realm){
			// The default implementation cancels the auth request, so pages asking for HTTP auth
			// do not load.
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
			Log.d("//OutSiderAuthSu//","[웹 클라이언트] [http 인증 요청]");
		}

		// 특정 에러 발생경우 
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
			super.onReceivedError(view, errorCode, description, failingUrl);
			
			// Other codes are ignored, and nothing here changes what the WebView shows.
			switch(errorCode){
				case WebViewClient.ERROR_TOO_MANY_REQUESTS: // 페이지 로드 중 너무 많은 리퀘스트
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [페이지 로드중 너무 많은 요청 발생]");
					break;
				case WebViewClient.ERROR_FILE_NOT_FOUND: // 파일 찾을수 없음
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [파일을 찾을 수 없습니다]");
					break;
				case WebViewClient.ERROR_FILE: // 일반 파일 에러 (file error)
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [일반 파일 오류]");	
					break;							
				case WebViewClient.ERROR_BAD_URL: // 잘못된 URL 
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [잘못된 URL]");	
					break;
				case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE: // SSL handshake를 수행하지 못했다 
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [SSL handshake 수행 실패]");	
					break;
				case WebViewClient.ERROR_UNSUPPORTED_SCHEME: // URI가 지원되지 않는 방식
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [URI가 지원되지 않는 방식]");			
					break;
				case WebViewClient.ERROR_REDIRECT_LOOP: // redirect loop - 너무 많은 redirect
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [너무 많은 리디렉션]");
					break;
				case WebViewClient.ERROR_TIMEOUT: // 연결 시간 초과 (the connection timed out) 
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [연결 시간 초과]");	
					break;
				case WebViewClient.ERROR_IO: // 서버에서 읽거나 서버로 쓰기 실패 (failure to read or write to the server)
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [서버에서 읽거나 서버로 쓰기 실패]");	
					break;
				case WebViewClient.ERROR_CONNECT: // 서버로 연결 실패
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [서버로 연결 실패]");	
					break;
				case WebViewClient.ERROR_PROXY_AUTHENTICATION: // 프록시에서 사용자 인증 실패 (user authentication failed on the proxy)
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [프록시에서 사용자 인증 실패]");	
					break;
				case WebViewClient.ERROR_AUTHENTICATION: // 서버에서 사용자 인증 실패 (user authentication failed on the server)
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [서버에서 사용자 인증 실패]");	
					break;
				case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME: // 지원되지 않는 인증 체계 (auth scheme - usually basic or digest) 
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [지원되지 않는 인증 체계]");		
					break;
				case WebViewClient.ERROR_HOST_LOOKUP: // 서버 또는 프록시 호스트 이름 조회 실패 (server or proxy hostname lookup failed)
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [서버 또는 프록시 호스트 이름 조회 실패]");		
					break;
				case WebViewClient.ERROR_UNKNOWN: // 일반 오류
					Log.d("//OutSiderAuthSu//","[웹 클라이언트] [일반 오류]");		
					break;
			}

		}

		// 특정 키가 웹페이지 내에서 눌려졌을때 발생
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event){
			
			Log.d("//OutSiderAuthSu//","[웹 클라이언트] [잘못된 키 입력]");
			return super.shouldOverrideKeyEvent(view, event);
		}		
		
		// 새로운 URL이 webview에 로드되고자 할때 발생
		public boolean shouldOverrideUrlLoading(WebView view, String url){
			
			Log.d("//OutSiderAuthSu//","[웹 클라이언트] [새로운 URL이 webview에 로드]");		

			Uri uri = Uri.parse(url);
			// Same-site links stay in this WebView, where the mid bridge is attached.
			if (isAccessSite(uri)) {
				view.loadUrl(url);
				return true;
			}
			// 수험생 사이트 외의 주소는 외부 브라우저로 연다
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			// Always true, so the WebView never loads a foreign URL itself. If no app can open it,
			// the exception is logged and nothing happens.
			return true;
		} 		
		
		private boolean isAccessSite(Uri uri) {
			// Only scheme and host are compared; path and port are ignored. A link without a
			// scheme gives null, which never matches. An http link to the same host is opened
			// externally because the scheme differs.
			Uri base = Uri.parse(ACCESS_URL);
			return uri != null
					&& base.getScheme().equalsIgnoreCase(uri.getScheme())
					&& base.getHost().equalsIgnoreCase(uri.getHost());
		}
	}	
	
	public void ProgressWaitStart(){													// 프로그래스바 프로세싱 처리 실시
		
		Log.d("//OutSiderAuthSu//","[ProgressWaitStart() 메소드] [실행 : 대기프로스레스 시작]");
		dlg = new ProgressDialog(OutSiderAuthSu.this);
		// Horizontal style is needed to show the numeric value. Its default maximum of 100 matches
		// WebView progress.
		dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dlg.setMessage("Please Wait ... ");
		
		// The negative button closes the whole activity; the positive one closes only the dialog.
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, "종료", new DialogInterface.OnClickListener() {					// 프로그래스바 취소버튼 
			public void onClick(DialogInterface dialog, int which) {
				FinishReset();
			}
			});
		dlg.setButton(DialogInterface.BUTTON_POSITIVE, "확인", new DialogInterface.OnClickListener() {	
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	ProgressWaitStop();
	            }
	        });
			
			dlg.show();
			// Starts the polling loop at once. Messages use what 0, which is what ProgressWaitStop
			// removes.
			ProgressWaitHandler.sendEmptyMessage(0);
	}
	
	public void ProgressWaitStop(){														// 프로그래스바 프로세싱 종료 처리 실시
		Log.d("//OutSiderAuthSu//","[ProgressWaitStop() 메소드] [실행 : 대기프로스레스 종료]");
		try{
			// Pending poll messages are removed first so none calls setProgress on the dialog
			// after it is dismissed.
			ProgressWaitHandler.removeMessages(0);
			ProgressWaitHandler.removeCallbacks(null);
			dlg.dismiss();	
		}catch(IllegalStateException e){
		}
	}
	
	public void FinishReset(){															// 액티비티 종료시 초기화 실시			
		Log.d("//OutSiderAuthSu//","[FinishReset() 메소드] [실행 : 앱 종료 시 변수 및 데이터 초기화 실시]");
		try{
			// Stops the dialog poll and finishes the activity; no stored preference is cleared here.
			ProgressWaitHandler.removeMessages(0);
			finish();
			overridePendingTransition(0,0);	
		}catch(IllegalStateException e){
		}	
	}
	
}
