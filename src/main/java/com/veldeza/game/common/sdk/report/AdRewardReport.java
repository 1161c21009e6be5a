/*
 * An ad_reward AdReport that can also carry awardStatus; the video test expects it as "1".
 */
package com.veldeza.game.common.sdk.report;

public class AdRewardReport extends AdReport {

    public AdRewardReport() {
        super("ad_reward");
    }

    public void setAwardStatus(String awardStatus) {
        fields.put("awardStatus", awardStatus);
    }
}
