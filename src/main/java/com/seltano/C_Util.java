/*
 * Static helpers with no shared state, of three kinds. The clock formatters each read
 * System.currentTimeMillis() and format it in the default time zone and locale; the alert screen
 * joins NowDateTime and NowDateTime2 as its date and time lines. The string converters move
 * between seconds, "HH:MM:SS" text and comma-grouped numbers. The byte helpers form inverse pairs:
 * String_To_BCD with BCD_To_String, Byte_To_HEX_Display with HexString_To_Byte, and the
 * little-endian encoders with their decoders; two digest helpers return Base64 or hex text.
 */
package com.seltano;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

// 값을 반환 하는 메소드들 모음
public class C_Util {
    // 현재 날짜 년-월-일을 문자열로 저장해 둡니다.
    public static String NowDateTime() {
        long yourmilliseconds = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date resultdate = new Date(yourmilliseconds);
        return sdf.format(resultdate);
    }

    // 현재 날짜 시:분:초를 문자열로 저장해 둡니다.
    public static String NowDateTime2() {
        long yourmilliseconds = System.currentTimeMillis();
        // "HH" counts hours 0-23, so midnight reads 00:00:00.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date resultdate = new Date(yourmilliseconds);
        return sdf.format(resultdate);
    }

    // 현재 시:분을 문자열로 저장해 둡니다.
    public static String NowTime() {
        long yourmilliseconds = System.currentTimeMillis();
        // This uses the same 0-23 hour count as NowDateTime2.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date resultdate = new Date(yourmilliseconds);
        return sdf.format(resultdate);
    }

    // 오전/오후
    public static String NowAFM(){
        long yourmilliseconds = System.currentTimeMillis();
        // The pattern "a" yields only the locale's AM/PM marker, so the text changes with the
        // device language.
        SimpleDateFormat sdf = new SimpleDateFormat("a");
        Date resultdate = new Date(yourmilliseconds);
        return sdf.format(resultdate);
    }

    // 년.월.일 요일
    public static String NowDate(){
        long yourmilliseconds = System.currentTimeMillis();
        // "E" gives the short weekday name in the default locale, followed by the literal text
        // written in the pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd E요일");
        Date resultdate = new Date(yourmilliseconds);
        return sdf.format(resultdate);
    }

    // 자신의 어플리케이션 apk 에서 SHA 값을 얻습니다.
    public static String ShaFile(Context context) {
        String temp = "";
        try {
            // The signatures come from the package named in the literal, not from
            // context.getPackageName(), so the method returns null when that package is not
            // installed.
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo("kr.co.seltano.attend.attend_packge", PackageManager.GET_SIGNATURES);
            // temp is overwritten on each pass, so with several signatures the result is the
            // digest of the last one, and with none it stays "". Base64.DEFAULT output ends in a
            // line break.
            for (Signature signature : packageinfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                temp = Base64.encodeToString(md.digest(),Base64.DEFAULT);
            }
            return temp;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 입력한 글자수에 따라 유형별로 분[초]로 환산하는 메소드
    public static String CalMoney(String money) {
        // Only lengths 4 to 7 are handled. The leading (length minus 3) digits are read as a
        // number and multiplied by 60, and the last three characters are ignored, so "1500" gives
        // 60 and "12345" gives 12*60 = 720. Any other length gives "0", and a non-digit in a read
        // position throws NumberFormatException. The zero checks only skip adding a zero term and
        // do not change the sum.
        double temp;
        // 4자리
        if (money.length() > 3 && money.length() < 5) {
            temp = Integer.parseInt(String.valueOf(money.charAt(0))) * 60;
            return String.valueOf((int) temp);
        // 5자리
        } else if (money.length() > 4 && money.length() < 6) {
            temp = Integer.parseInt(String.valueOf(money.charAt(0))) * 600;
            if (!String.valueOf(money.charAt(1)).equals("0")){
                temp += Integer.parseInt(String.valueOf(money.charAt(1))) * 60;
            }
            return String.valueOf((int) temp);
        // 6자리
        } else if (money.length() > 5 && money.length() < 7) {
            temp = Integer.parseInt(String.valueOf(money.charAt(0))) * 6000;
            if (!String.valueOf(money.charAt(1)).equals("0")){
                temp += Integer.parseInt(String.valueOf(money.charAt(1))) * 600;
            }
            if (!String.valueOf(money.charAt(2)).equals("0")){
                temp += Integer.parseInt(String.valueOf(money.charAt(2))) * 60;
            }
            return String.valueOf((int) temp);
        // 7자리
        } else if (money.length() > 6 && money.length() < 8) {
            temp = Integer.parseInt(String.valueOf(money.charAt(0))) * 60000;
            if (!String.valueOf(money.charAt(1)).equals("0")){
                temp += Integer.parseInt(String.valueOf(money.charAt(1))) * 6000;
            }
            if (!String.valueOf(money.charAt(2)).equals("0")){
                temp += Integer.parseInt(String.valueOf(money.charAt(2))) * 600;
            }
            if (!String.valueOf(money.charAt(3)).equals("0")){
                temp += Integer.parseInt(String.valueOf(money.charAt(3))) * 60;
            }
            return String.valueOf((int) temp);
        }
        return String.valueOf(0);
    }

    // 초를 시간으로 계산하는 메소드
    public static String CalTime(String CalData) {
        String ConverDate = "";
        int temp1;
        int Ghour = 0, Gmin = 0, Gsec = 0, a = 0;
        // The input is whole seconds and a holds the total minutes, so "3725" gives a=62, Ghour=1,
        // Gmin=2, Gsec=5 and the result "01:02:05". The hour field is left out when it is zero, so
        // "125" gives "02:05", while for non-negative input the minutes and seconds always come
        // out as two digits.
        temp1 = Integer.parseInt(CalData);
        // hour
        a = temp1 / 60;
        Ghour = a / 60;
        // sec
        Gsec = temp1 % 60;
        // min
        Gmin = a % 60;
        // hour
        if (Ghour > 0) {
            if (Ghour >= 10 && Ghour <= 24) {
                ConverDate += String.valueOf(Ghour) + ":";
            } else {
                ConverDate += "0" + String.valueOf(Ghour) + ":";
            }
        }
        // min
        if (Gmin > 0) {
            if (Gmin >= 10 && Gmin <= 60) {
                ConverDate += String.valueOf(Gmin) + ":";
            } else {
                ConverDate += "0" + String.valueOf(Gmin) + ":";
            }
        } else {
            ConverDate += "00" + ":";
        }
        // sec
        if (Gsec > 0) {
            if (Gsec >= 10 && Gsec <= 60) {
                ConverDate += String.valueOf(Gsec);
            } else {
                ConverDate += "0" + String.valueOf(Gsec);
            }
        }else{
            ConverDate += "00";
        }
        return ConverDate;
    }

    // 문자[00:00:00]형태의 문자열을 정수[초]로 변환하여 반환하는 메소드
    public static String CalSecond(String CalData) {
        // Digits are read at fixed positions, so the input must be "SS", "MM:SS" or "HH:MM:SS"
        // with two-digit fields; "01:02:05" gives 3725. Any other length gives "0".
        int Ghour = 0, Gmin = 0, Gsec = 0;
        //sec
        if (CalData.length() == 2) {
            Gsec = Integer.parseInt(String.valueOf(CalData.charAt(0)) + String.valueOf(CalData.charAt(1)));
            //min
        } else if (CalData.length() == 5) {
            Gsec = Integer.parseInt(String.valueOf(CalData.charAt(3)) + String.valueOf(CalData.charAt(4)));
            Gmin = Integer.parseInt(String.valueOf(CalData.charAt(0)) + String.valueOf(CalData.charAt(1)));
            //hour
        } else if (CalData.length() == 8) {
            Gsec = Integer.parseInt(String.valueOf(CalData.charAt(6)) + String.valueOf(CalData.charAt(7)));
            Gmin = Integer.parseInt(String.valueOf(CalData.charAt(3)) + String.valueOf(CalData.charAt(4)));
            Ghour = Integer.parseInt(String.valueOf(CalData.charAt(0)) + String.valueOf(CalData.charAt(1)));
        }
        // 총 시간을 초로 환산 ( 시간*60분*60초 + 분*60초 + 초 = 초 )
        return String.valueOf(Ghour * 60 * 60 + Gmin * 60 + Gsec);
    }

    // 문자[금액]형태의 문자열을 콤마[,] 문자가 포함된 문자열로 변환하여 반환하는 메소드
    public static String MoneyComma(String MoneyData) {
        // "%,d" groups digits with the default locale's separator, so "1234567" becomes
        // "1,234,567" where that separator is a comma; input outside the int range, or input that
        // already contains a comma, throws NumberFormatException.
        return String.format("%,d", Integer.parseInt(MoneyData));
    }

    // 문자[금액]형태의 문자열에서 콤마[,] 문자를 제거하여 반환하는 메소드
    public static String CommaMoney(String MoneyData) {
        // replaceAll treats "," as a regex that matches only the comma itself, so "1,234,567" goes
        // back to "1234567", the inverse of MoneyComma.
        return MoneyData.replaceAll(",", "");
    }

    // 다양한 문자 입력방식이 섞여있는 문자열에서 특수문자를 제외한 부분만 분리시키는 메소드
    public static String StringValue(String StringData) {
        System.out.println("원본 문자 : " + StringData);
        StringBuilder StringResult = new StringBuilder();
        boolean result = false;
        for (int i = 0; i < StringData.length(); i++) {
            // The class [^a-zA-Z0-9\s] matches every character that is not an ASCII letter, an
            // ASCII digit or whitespace, including letters of other scripts, and those characters
            // are dropped. Both other branches append, so "a-b 1!" becomes "ab 1". The
            // classification of each character is printed to standard output.
            result = Pattern.matches("[^a-zA-Z0-9\\s]", String.valueOf(StringData.charAt(i))); // 특수기호 포함 여부 검사
            if(result){
                System.out.println(StringData.charAt(i) + " : 특수문자");
            }else if(Character.isDigit(StringData.charAt(i))){
                // 문자열에 숫자가 포함되었는지 검사
                System.out.println(StringData.charAt(i) + " : 숫자");
                StringResult.append(StringData.charAt(i));
            }else{
                System.out.println(StringData.charAt(i) + " : 문자");
                StringResult.append(StringData.charAt(i));
            }
        }
        System.out.println("수정 문자 : " + StringResult.toString());
        return StringResult.toString();
    }

    // 숫자 문자열을 BCD 형태로 처리하는 메소드
    public static byte[] String_To_BCD(String src){
        boolean status = false;
        long srcInt = 0;
        int temp = 0;
        long check = 1;
        // Any non-digit sets status, and the method then returns an empty array instead of
        // encoding.
        for(int j=0; j < src.length(); j++){
            if(status == false){
                // 문자열 중에 문자데이터가 있는지 체크한다. 문자 데이터가 하나라두 있다면 오류
                if(Character.isDigit(src.charAt(j)) == false){
                    status = true;
                }
            }
        }
        if (status == false){
            srcInt = Long.parseLong(src);

            // 숫자의 자릿수를 구한다.
            check = srcInt;
            // temp counts the digits of the numeric value, so leading zeros are not counted:
            // "0012" gives temp=2, and "0" gives 0, which leaves the buffer all zero.
            while(check != 0){
                check = check / 10;
                temp++;
            }

            // 1 to 6 characters get 3 bytes, 7 to 10 get 5, and longer strings get half their
            // length rounded up; leading bytes that no digit reaches stay zero.
            int size = 0;

            // 배열의 크기를 설정한다.
            if(src.length() >= 1 && src.length() <= 6){
                size = 3;
            }else if(src.length() >= 7 && src.length() <= 10){
                size = 5;
            }else{
                if((src.length() % 2) == 0){
                    size = (src.length() / 2);
                }else{
                    size = (src.length() / 2) + 1;
                }
            }

            // 자릿수를 통해 홀수 / 짝수를 판단한다.
            status = (temp % 2) == 0 ? false : true;

            // 문자열을 BCD 처리를 실시한다.
            srcInt = Long.parseLong(src);
            byte[] buff = new byte[size];
            byte num = 0;
            // Digits are taken from the right: digit i goes into the low nibble of buff[i/2] when
            // i is even and into the high nibble when i is odd, so "1234" builds {0x34, 0x12,
            // 0x00}.
            for (int i = 0; i < temp; i++) {
                num = (byte) (srcInt % 10);
                if (i == temp - 1 && status) {
                    buff[i / 2] = num;
                } else {
                    if ((i % 2) == 0) {
                        buff[i / 2] = num;
                    }
                    else {
                        buff[i / 2] |= (byte) (num << 4);
                    }
                }
                srcInt = srcInt /10;
            }

            // 0 번 재인덱스
            byte tmp;
            // The swap reverses the array so that the most significant byte comes first: {0x34,
            // 0x12, 0x00} becomes {0x00, 0x12, 0x34}, which BCD_To_String prints as "001234".
            for(int a = 0; a< buff.length/2; a++){
                tmp = buff[a];
                buff[a] = buff[(buff.length - a) - 1];
                buff[(buff.length - a) - 1] = tmp;
            }
            return buff;
        }else{
            System.out.println("BCD 코드 포맷 숫자 포함됨 - 에러");
            return new byte[0];
        }
    }

    // 바이트 배열 데이터를 문자열로 변환처리하는 메소드
    public static String BCD_To_String(byte[] bcd){
        String src = "";
        for (int i = 0; i < bcd.length; i++) {
            // %02X writes each byte as two uppercase hex digits with no separator, so each BCD
            // byte reads back as its two decimal digits.
            src += String.format("%02X",bcd[i]);
        }
        return src;
    }

    // 2byte big endian 으로 변환
    public static int TwoLittleEndian_To_BigEndian(byte[] little)
    {
        // little[0] is the low byte and little[1] the high byte, so {0x34, 0x12} gives 0x1234 =
        // 4660; the array needs at least two elements.
        int[] buff = new int[2];
        for (int i = 0; i < 2; i++)
            buff[i] = (little[1 - i] & 0xff);//  = bl2 : bl1
        return ((buff[0] << 8) + (buff[1] << 0));
    }

    // 4byte big endian 으로 변환
    public static int FourLittleEndian_To_BigEndian(byte[] little){
        // The same order over four bytes: {0x78, 0x56, 0x34, 0x12} gives 0x12345678, and a top
        // byte of 0x80 or more yields a negative int.
        int[] buff = new int[4];
        for (int i = 0; i < 4; i++)
            buff[i] = (little[3 - i] & 0xff);//  = bl1 : b2 : bl3 : b4
        return ((buff[0] << 24) + (buff[1] << 16) + (buff[2] << 8) + (buff[3] << 0));
    }

    // 바아트 데이터를 읽기 쉬운 문자[hex]형태로 변환을 시켜줍니다.
    public static String Byte_To_HEX_Display(byte[] bytes)    {
        // 결과 String
        String result = "";
        // Each byte is written as "0x" plus two uppercase hex digits and a trailing space, so
        // {0x0A, 0xFF} gives "0x0A 0xFF ".
        for (int i=0; i<bytes.length; i++)
        {
            // Hex, 대문자, 2자리를 유지하기 위함, 1자리일 경우 0을 붙임
            result += String.format("0x%02X ", bytes[i]);
        }
        return result;
    }

    /**
     * Reverses Byte_To_HEX_Display. Once "0x" and the spaces are removed, the text is read two
     * characters at a time, an odd last character is dropped, and byteValue keeps the low eight
     * bits, so "0x0A 0xFF " gives {10, -1}.
     */
    public static byte[] HexString_To_Byte(String string){
        // 0x , 공백 제거
        string = string.replaceAll("0x", "").replaceAll(" ", "");
        // byte[] 선언
        byte[] result = new byte[string.length()/2];
        // 초기화
        int start = 0;
        int end = 2;
        for (int i=0; i<result.length; i++){
            // 공백제거 문자각 2 byte씩 자르기
            String stringStart = string.substring(start, end);
            // 16진수로 변환하여 new BigInteger
            result[i] = new BigInteger(stringStart, 16).byteValue();
            // 증가
            start+=2;
            end+=2;
        }
        return result;
    }

    // MD5encode 화를 지원해 줍니다.
    public static String MD5encode(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(value.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();

            // Adding 0x100 forces a three-digit hex string whose first digit is then dropped,
            // which gives two lowercase digits per byte: 0x0A becomes "10a" and then "0a". The
            // result has 32 characters, and getBytes uses the default charset.
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toString((messageDigest[i] & 0xFF) + 0x100, 16).substring(1));

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 현재 날짜 년/월/일을 문자열로 저장해 둡니다. ex) 20180312
    public static String NowDateCal() {
        long yourmilliseconds = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date resultdate = new Date(yourmilliseconds);
        return sdf.format(resultdate);
    }

    // 현재 시:분:초(12시간제)를 문자열로 저장해 둡니다.
    public static String NowTimeCal() {
        long yourmilliseconds = System.currentTimeMillis();
        // "hh" is the 1-12 clock and there is no AM/PM marker, so 13:05:09 and 01:05:09 both give
        // "010509".
        SimpleDateFormat sdf = new SimpleDateFormat("hhmmss");
        Date resultdate = new Date(yourmilliseconds);
        return sdf.format(resultdate);
    }

    // int 형태를 4byte little endian 형태로 변환처리를 실시합니다.
    public static byte[] FourLittleEndian(int value){
        byte[] data = new byte[4];
        // The lowest byte comes first: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}, which
        // FourLittleEndian_To_BigEndian turns back into the same int.
        data[0] = (byte)((value >>> 0) & 0xFF);
        data[1] = (byte)((value >>> 8) & 0xFF);
        data[2] = (byte)((value >>> 16) & 0xFF);
        data[3] = (byte)((value >>> 24) & 0xFF);
        return data;
    }

    // int 형태를 2byte little endian 형태로 변환처리를 실시합니다.
    public static byte[] TwoLittleEndian(int value){
        byte[] data = new byte[2];
        // Only the low 16 bits are kept, so 0x12345 gives {0x45, 0x23}.
        data[0] = (byte)((value >>> 0) & 0xFF);
        data[1] = (byte)((value >>> 8) & 0xFF);
        return data;
    }
}
