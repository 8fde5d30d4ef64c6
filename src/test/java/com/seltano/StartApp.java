package com.seltano;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seltano.attendcheck.common.IntroActivity;
import com.seltano.attendcheck.common.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's launcher in its host here: Robolectric creates GoPlusBeaconApp, launches IntroActivity
 * as the launcher would, follows it to LoginActivity and prints what that screen shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent next = shadowOf(intro).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        System.out.println("[" + login.getString(kr.ac.dlu.atdc.R.string.app_name) + "] " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof EditText) {
            System.out.println("  입력칸: " + ((EditText) view).getHint());
        } else if (view instanceof TextView && view.isShown()) {
            System.out.println("  버튼: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
