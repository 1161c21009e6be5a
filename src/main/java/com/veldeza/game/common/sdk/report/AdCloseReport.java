/*
 * An AdReport whose form always leads with event=ad_close.
 */
package com.veldeza.game.common.sdk.report;

public class AdCloseReport extends AdReport {

    public AdCloseReport() {
        super("ad_close");
    }
}
