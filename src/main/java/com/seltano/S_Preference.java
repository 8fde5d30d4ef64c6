package com.seltano;

import android.content.Context;
import android.content.SharedPreferences;

// 앱 설정 값을 SharedPreferences 에 저장하고 읽어오는 클래스
public class S_Preference {
    private static final String PREF_NAME = "S_Preference";

    // 저장된 값을 반환합니다. 저장된 적 없는 키는 "" 를 반환합니다.
    public static String getString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    // 값을 저장합니다.
    public static void setString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).commit();
    }
}
