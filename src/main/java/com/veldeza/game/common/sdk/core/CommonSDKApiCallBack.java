/*
 * Has a single method, so the game can pass a lambda, as the tests do.
 */
package com.veldeza.game.common.sdk.core;

/**
 * Implemented by the game to hear of SDK outcomes.
 */
public interface CommonSDKApiCallBack {

    void adAwardSuccess(String message);
}
