/*
 * Robolectric tests of the path from the launcher through login and the health form to the
 * attendance screen, including the refusal of a blank ID. The static login fields are reset before
 * each test because they persist between tests.
 */
package com.seltano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.seltano.attendcheck.common.IntroActivity;
import com.seltano.attendcheck.common.LoginActivity;
import com.seltano.attendcheck.common.ParentActivity;

import kr.ac.dlu.atdc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void reset() {
        LoginActivity.AccessData = "";
        LoginActivity.AccessStID = "";
    }

    @Test
    public void launcherOpensLoginScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void emptyIdShowsToastAndStartsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_id)).setText("   ");
        // Spaces alone trim to an empty ID, so a toast appears, nothing starts and AccessStID
        // stays empty.
        login.findViewById(R.id.login_button).performClick();

        assertEquals("학번을 입력해 주세요", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", LoginActivity.AccessStID);
    }

    @Test
    public void idOpensHealthFormAndItsCompletionOpensAttendance() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_id)).setText(" 2024001 ");
        // The surrounding spaces are trimmed before the ID is stored in both places.
        login.findViewById(R.id.login_button).performClick();

        ShadowActivity.IntentForResult form = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(OutSiderAuthNabuDaelim.class.getName(), form.intent.getComponent().getClassName());
        assertEquals("2024001", LoginActivity.AccessStID);
        assertEquals("2024001", S_Preference.getString(login, "AccessStID"));

        OutSiderAuthNabuDaelim page = Robolectric.buildActivity(OutSiderAuthNabuDaelim.class, form.intent).setup().get();
        // WebPage.call drives the form's web view with a health-check address and the value
        // "complete", after which the page finishes.
        WebPage.call((WebView) page.findViewById(R.id.main_webview), "https://www.college.example/healthCheck.do", "complete");
        assertTrue(page.isFinishing());

        // RESULT_CANCELED is enough, because LoginActivity checks only AccessData, which the
        // completed form left as "true", so ParentActivity opens.
        shadowOf(login).receiveResult(form.intent, Activity.RESULT_CANCELED, null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ParentActivity.class.getName(), next.getComponent().getClassName());
    }
}
