// NGA ad SDK stand-in: showAd puts up a placeholder, a blue "AD" strip
// (a tap gives onClickAd) and a "Close" button (gives onCloseAd), inside the banner's container or
// over the activity's content; closeAd takes it down without a callback; destroyAd releases it.
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class NGAdController {

    NGAProperties properties;
    private View adView;

    NGAdController(NGAProperties properties) {
        this.properties = properties;
    }

    public void showAd() {
        LinearLayout view = new LinearLayout(properties.activity);
        TextView ad = new TextView(properties.activity);
        ad.setText("AD " + properties.posId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(30, 90, 200));
        ad.setOnClickListener(v -> onTap());
        Button close = new Button(properties.activity);
        close.setText("Close");
        close.setOnClickListener(v -> properties.listener.onCloseAd());
        view.addView(ad, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.addView(close);
        ViewGroup parent = properties.container != null ? properties.container
                : (ViewGroup) properties.activity.findViewById(android.R.id.content);
        parent.addView(view);
        adView = view;
        properties.listener.onShowAd();
    }

    void onTap() {
        properties.listener.onClickAd();
    }

    public void closeAd() {
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }

    public void destroyAd() {
        if (properties == null) {
            throw new IllegalStateException("ad already destroyed");
        }
        closeAd();
        properties = null;
    }
}
