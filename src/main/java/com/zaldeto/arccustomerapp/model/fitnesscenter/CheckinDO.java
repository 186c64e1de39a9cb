/*
 * A read-only check-in answer with no setters or logic. Every value, ids included, is a String,
 * and each getter returns null until its field has been filled.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

/** The answer to a check-in: its id and where the scanned code leads. */
public class CheckinDO {

    private String checkedInId;
    private String redirectLink;
    private String scanBodyPartId;
    private String todaysBodyPartWorkout;
    private String blogWebURL;

    public String getCheckedInId() {
        return checkedInId;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public String getScanBodyPartId() {
        return scanBodyPartId;
    }

    public String getTodaysBodyPartWorkout() {
        return todaysBodyPartWorkout;
    }

    public String getBlogWebURL() {
        return blogWebURL;
    }
}
