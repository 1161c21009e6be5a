// Stand-in for the maker's tools library (cn.kkk.tools, not served): dp to pixels.
package cn.kkk.tools;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
