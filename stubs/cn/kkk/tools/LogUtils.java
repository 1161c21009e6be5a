// Stand-in for the maker's tools library (cn.kkk.tools, not served): log lines under the tag "LogUtils".
package cn.kkk.tools;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
