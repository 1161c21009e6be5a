/*
 * An AdReport whose form always leads with event=ad_video_complete.
 */
package com.veldeza.game.common.sdk.report;

public class AdVideoCompleteReport extends AdReport {

    public AdVideoCompleteReport() {
        super("ad_video_complete");
    }
}
