package com.seltano.util;

import android.content.Context;

import com.seltano.S_Preference;

// 디바이스 고유값, 뱃지 개수 등 앱 내부 값을 저장하는 클래스 (S_Preference 에 저장)
public class AndroidUtil {

    // 저장된 값을 반환합니다. 저장된 적 없는 키는 "" 를 반환합니다.
    public static String getStringApiVaule(Context context, String key) {
        return S_Preference.getString(context, key);
    }

    // 값을 저장합니다.
    public static void saveStringApiVaule(Context context, String key, String value) {
        S_Preference.setString(context, key, value);
    }
}
