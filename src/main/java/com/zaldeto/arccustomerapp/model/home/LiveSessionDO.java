/*
 * Holds five strings with getters only. isSessionActive is text, so test it with a string
 * comparison. trainerId is a plain id string, not a reference to a LiveTrainerDO object.
 */
package com.zaldeto.arccustomerapp.model.home;

/** A live video session of a trainer. */
public class LiveSessionDO {

    private String liveSessionId;
    private String sessionName;
    private String roomName;
    private String trainerId;
    private String isSessionActive;

    public String getLiveSessionId() {
        return liveSessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public String getIsSessionActive() {
        return isSessionActive;
    }
}
