/*
 * An AdReport whose form always leads with event=ad_view.
 */
package com.veldeza.game.common.sdk.report;

public class AdViewReport extends AdReport {

    public AdViewReport() {
        super("ad_view");
    }
}
