/*
 * Writes debug logs; String.valueOf turns a null message into "null".
 */
package com.elnetra.work.util;

import android.util.Log;

public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
