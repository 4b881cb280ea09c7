package com.android.wondervolley.utils;

import java.io.UnsupportedEncodingException;

public class Utils {

    /**
     * Decodes data in the given charset, or in the platform's when that charset is unknown.
     */
    public static String getString(byte[] data, String charset) {
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
