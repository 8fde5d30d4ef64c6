package com.seltano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * Plays a web page's part: the page is at the given address and calls the "mid" bridge, whose
 * posted work then runs on the main looper.
 */
public class WebPage {

    public static void call(WebView web, String address, String method, Object... args) throws Exception {
        shadowOf(web).pushEntryToHistory(address);
        Object bridge = shadowOf(web).getJavascriptInterface("mid");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
