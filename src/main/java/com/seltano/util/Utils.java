package com.seltano.util;

public class Utils {

    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two upper-case hex chars, so {0x0A, (byte)0xFF} gives "0AFF". Null input
     * throws.
     */
    public static String bytesToHex(byte[] bytes) {
        /* produce a friendly hex string from some bytes ... */
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF stops sign extension, so bytes above 0x7F index 0..15.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static boolean isEqual(byte[] a, byte[] b) {
        /* very simple implementation to compare two byte arrays so the comparison will be constant-time ... */
        int diff = 0;
        // A length mismatch returns at once. Two empty arrays compare equal.
        if ( a.length != b.length ) {
            return false;
        }
        else {
            for ( int i = 0; i < a.length; i++ ) {
                // diff stays 0 only if every byte pair matches.
                diff |= a[i] ^ b[i];
            }
            if ( diff == 0 ) {
                return true;
            }
            else {
                return false;
            }
        }
    }
}
