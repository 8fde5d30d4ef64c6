/*
 * Drives three web-backed screens, with WebPage.call acting as page script that calls the "mid"
 * bridge from a given address. The tests check that a completion call counts only from the
 * expected host, and that it sets LoginActivity.AccessData to "true" and finishes the screen. They
 * also check that the health form closes on a repeat load, and that the examinee screen stores
 * posted JSON fields in preferences and opens RegisterActivity.
 */
package com.seltano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltano.SaveFile.OutSiderAuthNabuSeltano;
import com.seltano.attendcheck.common.LoginActivity;

import kr.ac.dlu.atdc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Only this host is accepted by the health screen; the same path on another host is rejected.
     */
    private static final String FORM = "https://www.college.example/healthCheck.do";

    @Before
    public void reset() {
        // AccessData is static and outlives each test, so it is reset here; otherwise an earlier
        // test's "true" would break the empty-string checks.
        LoginActivity.AccessData = "";
    }

    private static WebView web(Activity screen) {
        return (WebView) screen.findViewById(R.id.main_webview);
    }

    @Test
    public void healthFormCompletesOnlyOnItsOwnHost() throws Exception {
        OutSiderAuthNabuDaelim screen = Robolectric.buildActivity(OutSiderAuthNabuDaelim.class).setup().get();
        // The call comes from a foreign host, so the flag stays empty and the screen stays open.
        WebPage.call(web(screen), "https://other.example/healthCheck.do", "complete");
        assertEquals("", LoginActivity.AccessData);
        assertFalse(screen.isFinishing());

        WebPage.call(web(screen), FORM, "complete");
        assertEquals("true", LoginActivity.AccessData);
        // Completion also stores the current C_Util.NowDateTime() value under NowDate2.
        assertEquals(C_Util.NowDateTime(), S_Preference.getString(screen, "NowDate2"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void healthFormClosesOnSecondLoadButNotOnAnchor() {
        OutSiderAuthNabuDaelim screen = Robolectric.buildActivity(OutSiderAuthNabuDaelim.class).setup().get();
        WebViewClient client = shadowOf(web(screen)).getWebViewClient();

        // The first finished load does not close the screen, and neither does the variant with a
        // "#" anchor; only a second load of the plain address finishes it.
        client.onPageFinished(web(screen), FORM);
        client.onPageFinished(web(screen), FORM + "#");
        assertFalse(screen.isFinishing());
        client.onPageFinished(web(screen), FORM);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void attendancePageCompletesOnlyOnServiceHost() throws Exception {
        OutSiderAuthNabuSeltano screen = Robolectric.buildActivity(OutSiderAuthNabuSeltano.class).setup().get();
        // The screen loads the service address as soon as it is created.
        assertEquals("https://attend.school.example/m/", shadowOf(web(screen)).getLastLoadedUrl());
        WebPage.call(web(screen), "https://other.example/m/", "complete");
        assertEquals("", LoginActivity.AccessData);
        assertFalse(screen.isFinishing());

        WebPage.call(web(screen), "https://attend.school.example/m/", "setData", "{\"name\":\"100%\"}");
        // The path differs from the start page, but the host matches, so completion is accepted.
        WebPage.call(web(screen), "https://attend.school.example/m/done", "complete");
        assertEquals("true", LoginActivity.AccessData);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void examineePageSavesJsonEntryAndOpensEntryScreen() throws Exception {
        OutSiderAuthSu screen = Robolectric.buildActivity(OutSiderAuthSu.class).setup().get();
        // Both malformed JSON and a name whose "%" is not a valid escape leave preferences
        // untouched and start no screen.
        WebPage.call(web(screen), "https://attend.college.example/m/access", "setInfo", "not json");
        WebPage.call(web(screen), "https://attend.college.example/m/access", "setInfo", "{\"name\":\"100%\"}");
        assertEquals("", S_Preference.getString(screen, "AccessOutName2"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The fields map to keys as follows: name to AccessOutName2, stored percent-decoded; reno
        // to AccessOutDepart2; phno to AccessOutPhone2; ans4 to AccessOneCheck; ans5 to
        // AccessTwoCheck; chasu to AccessOutContent2.
        WebPage.call(web(screen), "https://attend.college.example/m/access", "setInfo",
                "{\"name\":\"%ED%99%8D%EA%B8%B8%EB%8F%99\",\"reno\":\"0101013\",\"phno\":\"01012345678\",\"ans4\":\"X\",\"ans5\":\"O\",\"chasu\":\"1\"}");
        assertEquals("홍길동", S_Preference.getString(screen, "AccessOutName2"));
        assertEquals("0101013", S_Preference.getString(screen, "AccessOutDepart2"));
        assertEquals("01012345678", S_Preference.getString(screen, "AccessOutPhone2"));
        assertEquals("X", S_Preference.getString(screen, "AccessOneCheck"));
        assertEquals("O", S_Preference.getString(screen, "AccessTwoCheck"));
        assertEquals("1", S_Preference.getString(screen, "AccessOutContent2"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The entry screen is told "2" through the People extra.
        assertEquals("2", next.getStringExtra("People"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void examinePageGetsSavedDataEscapedAndForeignLinksGoOut() throws Exception {
        OutSiderAuthSu screen = Robolectric.buildActivity(OutSiderAuthSu.class).setup().get();
        // The saved value holds single quotes, a backslash and a newline, which all need escaping
        // inside a JavaScript string.
        S_Preference.setString(screen, "SUtotalData", "{'a':'b\\c'}\n");
        WebPage.call(web(screen), "https://attend.college.example/m/access", "init");
        // init answers with callback('…'), where each ' becomes \', the backslash becomes \\ and
        // the newline becomes \n.
        assertEquals("callback('{\\'a\\':\\'b\\\\c\\'}\\n')", shadowOf(web(screen)).getLastEvaluatedJavascript());

        WebViewClient client = shadowOf(web(screen)).getWebViewClient();
        // A link on the same host loads inside the WebView and starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(web(screen), "https://attend.college.example/m/next"));
        assertEquals("https://attend.college.example/m/next", shadowOf(web(screen)).getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A link to another host is handed to an ACTION_VIEW intent instead.
        assertTrue(client.shouldOverrideUrlLoading(web(screen), "https://other.example/page"));
        Intent out = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://other.example/page", out.getDataString());
    }
}
