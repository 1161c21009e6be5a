/*
 * Plain holder of a scene's id and name, which AdReport.setScene copies into report fields.
 */
package com.veldeza.game.common.sdk.entity;

public class CommonSceneBean {

    private String sceneId;
    private String sceneName;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
