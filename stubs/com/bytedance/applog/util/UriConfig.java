// Stand-in for the Toutiao AppLog library (not served): which upload endpoints AppLog uses.
package com.bytedance.applog.util;

public class UriConfig {

    public static final int DEFAULT = 0;
}
