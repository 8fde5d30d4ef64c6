/*
 * Restarts ReCheckService whenever this broadcast arrives, forwarding every extra from the
 * incoming broadcast to the service start intent.
 */
package com.seltano.SaveFile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 전달받은 extras를 그대로 넘겨 ReCheckService를 다시 시작하는 리시버
 */
public class ReCheckRestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("//ReCheckReceiver//", "[onReceive() 메소드] [실행]");

        Bundle bundle = intent.getExtras();

        Intent restartService = new Intent(context, ReCheckService.class);
        // Extras are passed on unchanged, so the service reads the broadcast's values as its own
        // start inputs.
        restartService.putExtras(bundle);
        context.startService(restartService);

    }

}
