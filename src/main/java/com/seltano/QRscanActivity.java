/*
 * Starts a barcode scan as soon as the activity is created. If the scanner returns contents, it
 * opens AlertDialogActivity with the message "출입 인증," followed by the scanned text, so the alert
 * shows that text as its body. Whether a code was read or the scan was cancelled, the activity
 * then finishes.
 */
package com.seltano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * 수험생 재입력 : QR 코드를 스캔하여 출입 인증 알림을 띄우는 Activity
 */
public class QRscanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("//QRscanActivity//", "[onCreate() 메소드] [실행 - QR 스캔 시작]");

        // The scanner's answer comes back through onActivityResult below.
        new IntentIntegrator(this).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // 스캔 결과가 있으면 출입 인증 알림, 취소되었으면 종료만
        if (result != null && result.getContents() != null) {
            Log.d("//QRscanActivity//", "[onActivityResult() 메소드] [스캔 결과 - " + result.getContents() + "]");
            Intent intent = new Intent(this, AlertDialogActivity.class);
            intent.putExtra("message", "출입 인증," + result.getContents());
            startActivity(intent);
        } else {
            Log.d("//QRscanActivity//", "[onActivityResult() 메소드] [스캔 취소]");
        }
        // Finishing in both branches leaves no empty screen behind once the scanner closes.
        finish();
    }
}
