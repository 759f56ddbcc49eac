// Stand-in for the logger the app calls as com.c.a.b, written from its callers; android.util.Log
// does the logging.
package com.c.a;

import android.util.Log;

public final class b {

    private static final String TAG = "mall";

    private b() {
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }
}
