/*
 * Exercises helper routines under Robolectric: a device id expected to be stored after the
 * application starts, the toast helpers, money, time and comma conversions, byte packing (BCD,
 * little-endian and hex), MD5, and a signature digest read from the package manager. Each test
 * uses the Robolectric application context and compares results against hand-worked values.
 */
package com.seltano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.seltano.util.AndroidUtil;
import com.seltano.util.LUtil;
import com.seltano.util.Utils;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void appStartSavesDeviceIdThroughFallbacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Polls up to 100 times at 50 ms, about five seconds in all, since the id may be stored
        // after the test starts; the loop stops as soon as the value is non-empty.
        for (int i = 0; i < 100 && AndroidUtil.getStringApiVaule(app, "deviceId").isEmpty(); i++) {
            Thread.sleep(50);
        }
        // On timeout the value is still empty, so this check fails with length 0 rather than
        // hanging.
        assertEquals(36, AndroidUtil.getStringApiVaule(app, "deviceId").length());
    }

    @Test
    public void toastsShowTheirText() {
        Application app = RuntimeEnvironment.getApplication();
        // Each helper replaces the latest toast, so reading it right after each call ties the text
        // to that helper.
        LUtil.okToast(app, "확인");
        assertEquals("확인", ShadowToast.getTextOfLatestToast());
        LUtil.errorToast(app, "오류");
        assertEquals("오류", ShadowToast.getTextOfLatestToast());
        LUtil.infoToast(app, "안내");
        assertEquals("안내", ShadowToast.getTextOfLatestToast());
        LUtil.normalToast(app, "일반");
        assertEquals("일반", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moneyAndTimeConversions() {
        // The expected values are 6% of the input (3000 gives 180, 123000 gives 7380), yet 300
        // gives 0 rather than 18.
        assertEquals("180", C_Util.CalMoney("3000"));
        assertEquals("720", C_Util.CalMoney("12000"));
        assertEquals("7380", C_Util.CalMoney("123000"));
        assertEquals("74040", C_Util.CalMoney("1234000"));
        assertEquals("0", C_Util.CalMoney("300"));

        // Seconds become mm:ss (125 gives 2 min 5 s), and an hours field appears for 3725 (1 h 2
        // min 5 s) but not for 125 or 0.
        assertEquals("02:05", C_Util.CalTime("125"));
        assertEquals("01:02:05", C_Util.CalTime("3725"));
        assertEquals("00:00", C_Util.CalTime("0"));
        // CalSecond reverses CalTime, a lone field counts as seconds, and "123" with no colon
        // yields 0.
        assertEquals("3725", C_Util.CalSecond("01:02:05"));
        assertEquals("125", C_Util.CalSecond("02:05"));
        assertEquals("5", C_Util.CalSecond("05"));
        assertEquals("0", C_Util.CalSecond("123"));

        assertEquals("1,234,567", C_Util.MoneyComma("1234567"));
        assertEquals("1234567", C_Util.CommaMoney("1,234,567"));
        // The hyphen and the Hangul character are dropped, while letters, digits and the space are
        // kept.
        assertEquals("a1 ", C_Util.StringValue("a-1 가"));
    }

    @Test
    public void byteConversionsRoundTrip() {
        // Two digits go into each byte with leading zero padding; every expected array has an odd
        // length, so 4 digits take 3 bytes and 10 digits fill 5 exactly.
        assertArrayEquals(new byte[]{0x00, 0x12, 0x34}, C_Util.String_To_BCD("1234"));
        assertArrayEquals(new byte[]{0x00, 0x01, 0x23}, C_Util.String_To_BCD("123"));
        assertArrayEquals(new byte[]{0x00, 0x01, 0x23, 0x45, 0x67}, C_Util.String_To_BCD("1234567"));
        assertArrayEquals(new byte[]{(byte) 0x98, 0x76, 0x54, 0x32, 0x10}, C_Util.String_To_BCD("9876543210"));
        // Any non-digit makes the result an empty array.
        assertEquals(0, C_Util.String_To_BCD("12a").length);
        // Decoding keeps the leading zeros of the padding byte.
        assertEquals("001234", C_Util.BCD_To_String(new byte[]{0x00, 0x12, 0x34}));

        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, 0x12}, C_Util.FourLittleEndian(0x12345678));
        assertEquals(0x12345678, C_Util.FourLittleEndian_To_BigEndian(C_Util.FourLittleEndian(0x12345678)));
        assertArrayEquals(new byte[]{0x34, 0x12}, C_Util.TwoLittleEndian(0x1234));
        // 0xFFFE must come back as 65534, not as a sign-extended negative.
        assertEquals(0xFFFE, C_Util.TwoLittleEndian_To_BigEndian(C_Util.TwoLittleEndian(0xFFFE)));

        byte[] bytes = {0x0A, (byte) 0xFF};
        // The display form is "0x", upper-case hex and a trailing space per byte, and
        // HexString_To_Byte parses that exact form back.
        assertEquals("0x0A 0xFF ", C_Util.Byte_To_HEX_Display(bytes));
        assertArrayEquals(bytes, C_Util.HexString_To_Byte(C_Util.Byte_To_HEX_Display(bytes)));
        assertEquals("0AFF", Utils.bytesToHex(bytes));
        assertTrue(Utils.isEqual(bytes, new byte[]{0x0A, (byte) 0xFF}));
        assertFalse(Utils.isEqual(bytes, new byte[]{0x0A, (byte) 0xFE}));
        // Arrays of different lengths compare unequal.
        assertFalse(Utils.isEqual(bytes, new byte[]{0x0A}));

        assertEquals("900150983cd24fb0d6963f7d28e17f72", C_Util.MD5encode("abc"));
    }

    @Test
    public void shaFileDigestsTheSigningPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no package of that name installed, the result is null.
        assertNull(C_Util.ShaFile(app));

        PackageInfo info = new PackageInfo();
        info.packageName = "kr.co.seltano.attend.attend_packge";
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        shadowOf(app.getPackageManager()).installPackage(info);
        // The expected value is the SHA-1 of the signature bytes, Base64-encoded with DEFAULT
        // flags, which appends a newline.
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(new byte[]{1, 2, 3});
        assertEquals(Base64.encodeToString(sha1, Base64.DEFAULT), C_Util.ShaFile(app));
    }
}
