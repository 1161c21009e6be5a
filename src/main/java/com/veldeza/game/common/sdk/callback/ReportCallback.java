/*
 * Receives AdReport.send's result on the main looper: onSuccess for code 0, onFail otherwise.
 */
package com.veldeza.game.common.sdk.callback;

/**
 * Hears the outcome of a report, on the main thread.
 */
public interface ReportCallback {

    void onSuccess(String tagId, String message);

    void onFail(String code, String message);
}
