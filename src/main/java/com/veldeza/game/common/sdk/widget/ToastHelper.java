/*
 * Wraps Toast.makeText with the same arguments, so duration takes Toast.LENGTH_SHORT or
 * LENGTH_LONG.
 */
package com.veldeza.game.common.sdk.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Returns the toast; the caller shows it.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
