/*
 * Robolectric tests of the examinee flow: validation and submission of the OutSiderAuth2 form, the
 * colours and buttons of RegisterActivity as driven by two stored answers, the QR scan through
 * QRscanActivity, and the alert that leads back to RegisterActivity. Answers and labels are seeded
 * through S_Preference, and the static flags Nabu and AccessOutContent2 are cleared before each
 * test.
 */
package com.seltano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.seltano.SaveFile.OutSiderAuth2;
import com.seltano.attendcheck.common.LoginActivity;

import kr.ac.dlu.atdc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamineeTest {

    @Before
    public void reset() {
        // Static fields outlive a single test in the same process, so without this reset one
        // test's values would leak into the next.
        LoginActivity.Nabu = "";
        RegisterActivity.AccessOutContent2 = "";
    }

    /**
     * Returns the class name of the next activity the given activity started, or null when it
     * started none.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Seeds both answers before the screen is built, because RegisterActivity reads them during
     * setup. People "2" is the extra its buttons later pass on.
     */
    private static RegisterActivity register(String one, String two) {
        S_Preference.setString(RuntimeEnvironment.getApplication(), "AccessOneCheck", one);
        S_Preference.setString(RuntimeEnvironment.getApplication(), "AccessTwoCheck", two);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("People", "2");
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private static int background(RegisterActivity screen) {
        // Assumes the root view's background is a plain ColorDrawable.
        return ((ColorDrawable) screen.findViewById(R.id.parent).getBackground()).getColor();
    }

    private static QRscanActivity scan(RegisterActivity screen) {
        // The register button starts QRscanActivity, and that recorded intent is replayed to build
        // the scan screen.
        screen.findViewById(R.id.register).performClick();
        Intent qr = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(QRscanActivity.class, qr).setup().get();
    }

    @Test
    public void scannedCodeShowsAlertAndClosingReturnsToEntryScreen() {
        RegisterActivity screen = register("X", "X");
        QRscanActivity qr = scan(screen);
        // Pressing register marks a QR re-entry as in progress, which is why the alert's OK later
        // returns to the entry screen.
        assertEquals("true", LoginActivity.Nabu);

        Intent camera = shadowOf(qr).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        // Intents.Scan.RESULT is the extra that IntentIntegrator reads as the scanned contents.
        shadowOf(qr).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "EXAM-0042"));
        Intent alertIntent = shadowOf(qr).getNextStartedActivity();
        assertEquals("출입 인증,EXAM-0042", alertIntent.getStringExtra("message"));
        assertTrue(qr.isFinishing());

        AlertDialogActivity alert = Robolectric.buildActivity(AlertDialogActivity.class, alertIntent).setup().get();
        // The alert shows the part after the comma, the scanned text, as its body.
        assertEquals("EXAM-0042", ((TextView) alert.findViewById(R.id.message_textview)).getText().toString());
        alert.findViewById(R.id.ok_button).performClick();
        Intent back = shadowOf(alert).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("2", back.getStringExtra("People"));
    }

    @Test
    public void cancelledScanStartsNothing() {
        QRscanActivity qr = scan(register("X", "X"));
        // A cancelled scan with null data has no contents, so nothing starts, but the screen still
        // finishes.
        shadowOf(qr).receiveResult(shadowOf(qr).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        assertNull(started(qr));
        assertTrue(qr.isFinishing());
    }

    private static OutSiderAuth2 filledForm() {
        // The name has spaces around it, and the ID field holds 13 digits, the length the form
        // requires.
        OutSiderAuth2 form = Robolectric.buildActivity(OutSiderAuth2.class).setup().get();
        ((EditText) form.findViewById(R.id.name)).setText(" 홍길동 ");
        ((EditText) form.findViewById(R.id.phone)).setText("01012345678");
        ((EditText) form.findViewById(R.id.depart)).setText("0101013000000");
        return form;
    }

    private static RegisterActivity answer(int one, int two) {
        OutSiderAuth2 form = filledForm();
        // btnoverlap is pressed before answering. The join button must then start RegisterActivity
        // with People "2" and finish the form.
        form.findViewById(R.id.btnoverlap).performClick();
        form.findViewById(one).performClick();
        form.findViewById(two).performClick();
        form.findViewById(R.id.btnjoin).performClick();

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("People"));
        assertTrue(form.isFinishing());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    @Test
    public void formWithBothNoAnswersGivesGreenEntry() {
        // Choosing the parent2 option for both questions gives a green background, hides the
        // warning and stores the name trimmed.
        RegisterActivity screen = answer(R.id.one_radio_parent2, R.id.two_radio_parent2);

        assertEquals(Color.parseColor("#339933"), background(screen));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ment).getVisibility());
        assertEquals("홍길동", S_Preference.getString(screen, "AccessName2"));
        assertEquals("0101013000000", S_Preference.getString(screen, "AccessDepart2"));
    }

    @Test
    public void formWithYesAnswerGivesRedEntry() {
        // Choosing one_radio_parent for the first question turns the screen red and shows the
        // warning.
        RegisterActivity screen = answer(R.id.one_radio_parent, R.id.two_radio_parent2);

        assertEquals(Color.parseColor("#CC0000"), background(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ment).getVisibility());
    }

    private static String alertAfter(OutSiderAuth2 form, int button) {
        form.findViewById(button).performClick();
        // Reads the newest dialog and dismisses it, so the next check sees a fresh one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void formAlertsOnWhatIsMissing() {
        OutSiderAuth2 form = Robolectric.buildActivity(OutSiderAuth2.class).setup().get();
        // Refusals come in a fixed order: empty fields, unchecked terms, no answers, and then
        // whichever single question is still open.
        assertEquals("값을 모두 입력해 주세요.", alertAfter(form, R.id.btnjoin));

        form = filledForm();
        assertEquals("약관을 동의해 주세요.", alertAfter(form, R.id.btnjoin));

        ((CheckBox) form.findViewById(R.id.checkID)).setChecked(true);
        assertEquals("문진표를 작성해주세요.", alertAfter(form, R.id.btnjoin));
        form.findViewById(R.id.one_radio_parent).performClick();
        assertEquals("2번 문진표를 작성해주세요.", alertAfter(form, R.id.btnjoin));
        ((CheckBox) form.findViewById(R.id.one_radio)).setChecked(false);
        // Unticking one_radio withdraws the first answer, so answering only the second reports
        // question 1 as missing.
        form.findViewById(R.id.two_radio_parent2).performClick();
        assertEquals("1번 문진표를 작성해주세요.", alertAfter(form, R.id.btnjoin));
        // None of these refusals starts a screen.
        assertNull(started(form));

        ((EditText) form.findViewById(R.id.depart)).setText("01010130000");
        // An 11-digit ID is refused by the ok button, which leaves the field editable, and by join
        // even with both answers given; nothing is stored under AccessDepart2.
        assertEquals("주민번호 13자리를 입력해주세요.", alertAfter(form, R.id.ok));
        assertTrue(form.findViewById(R.id.depart).isEnabled());
        form.findViewById(R.id.one_radio_parent2).performClick();
        assertEquals("주민번호 13자리를 입력해주세요.", alertAfter(form, R.id.btnjoin));
        assertNull(started(form));
        assertEquals("", S_Preference.getString(form, "AccessDepart2"));
    }

    @Test
    public void entryScreenRedUnlessBothAnswersAreNo() {
        // Only "X" for both answers gives green; a mixed pair, unset answers or two "O" all stay
        // red.
        assertEquals(Color.parseColor("#CC0000"), background(register("X", "O")));
        assertEquals(Color.parseColor("#CC0000"), background(register("", "")));
        assertEquals(Color.parseColor("#CC0000"), background(register("O", "O")));
    }

    @Test
    public void entryScreenShowsRoundAndItsButtonsLeadOn() {
        // The round label comes from AccessOutContent2 in S_Preference and appears in the susi
        // view.
        S_Preference.setString(RuntimeEnvironment.getApplication(), "AccessOutContent2", "수시 2차");
        RegisterActivity screen = register("X", "X");
        assertEquals("수시 2차", ((TextView) screen.findViewById(R.id.susi)).getText().toString());

        screen.findViewById(R.id.rollback).performClick();
        Intent rollback = shadowOf(screen).getNextStartedActivity();
        // rollback returns to OutSiderAuthSu, still carrying People "2".
        assertEquals(OutSiderAuthSu.class.getName(), rollback.getComponent().getClassName());
        assertEquals("2", rollback.getStringExtra("People"));

        screen = register("X", "X");
        screen.findViewById(R.id.exit).performClick();
        assertEquals(LoginActivity.class.getName(), started(screen));

        screen = register("X", "X");
        LoginActivity.Nabu = "true";
        // Back during a QR re-entry opens LoginActivity and clears Nabu.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(LoginActivity.class.getName(), started(screen));
        assertEquals("", LoginActivity.Nabu);
    }
}
