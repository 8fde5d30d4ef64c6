/*
 * Robolectric tests of how AlertDialogActivity splits its "message" extra into title and body, and
 * of its OK button when no QR re-entry is in progress.
 */
package com.seltano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.seltano.attendcheck.common.LoginActivity;

import kr.ac.dlu.atdc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {

    /**
     * Builds the activity with the given extra and runs it through create, start and resume.
     */
    private static AlertDialogActivity alert(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDialogActivity.class).putExtra("message", message);
        return Robolectric.buildActivity(AlertDialogActivity.class, intent).setup().get();
    }

    private static String text(AlertDialogActivity alert, int id) {
        return ((TextView) alert.findViewById(id)).getText().toString();
    }

    @Test
    public void commaSplitsTitleAndBodyElseFixedTitle() {
        // Only the first two comma-separated parts are shown; "더" is dropped.
        AlertDialogActivity split = alert("제목,본문,더");
        assertEquals("제목", text(split, R.id.tittle_textview));
        assertEquals("본문", text(split, R.id.message_textview));

        // An empty part after the comma shows "NoneMessage" as the body.
        AlertDialogActivity noBody = alert("제목,");
        assertEquals("제목", text(noBody, R.id.tittle_textview));
        assertEquals("NoneMessage", text(noBody, R.id.message_textview));

        // Without a comma, the whole text becomes the body under a fixed title.
        AlertDialogActivity whole = alert("본문만");
        assertEquals("예시캠퍼스", text(whole, R.id.tittle_textview));
        assertEquals("본문만", text(whole, R.id.message_textview));
    }

    @Test
    public void closingWithoutReentryJustClosesAndClearsAccess() {
        // An empty Nabu means the alert did not come from a QR re-entry, so OK only closes it and
        // clears the AccessData flag set here.
        LoginActivity.Nabu = "";
        LoginActivity.AccessData = "true";
        AlertDialogActivity alert = alert("출석체크,출석이 확인되었습니다");
        alert.findViewById(R.id.ok_button).performClick();

        assertTrue(alert.isFinishing());
        assertNull(shadowOf(alert).getNextStartedActivity());
        assertEquals("", LoginActivity.AccessData);
    }
}
