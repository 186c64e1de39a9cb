/*
 * Holds two read-only strings. Test sessionRecorded with "1".equals(getSessionRecorded()), which
 * gives false rather than throwing when the value is null.
 */
package com.zaldeto.arccustomerapp.model.workout;

/** The answer to a checkout: the check-in it closed and whether it recorded a session ("1"). */
public class CheckoutDO {

    private String checkInId;
    private String sessionRecorded;

    public String getCheckInId() {
        return checkInId;
    }

    public String getSessionRecorded() {
        return sessionRecorded;
    }
}
