/*
 * An AdReport whose form always leads with event=ad_click.
 */
package com.veldeza.game.common.sdk.report;

public class AdClickReport extends AdReport {

    public AdClickReport() {
        super("ad_click");
    }
}
