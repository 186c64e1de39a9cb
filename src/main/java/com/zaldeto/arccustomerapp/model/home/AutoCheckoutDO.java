/*
 * Holds two strings that have getters only and no constructor, so each stays null unless a
 * reflective JSON mapper fills it. Test ischeckedOut with "0".equals(getIscheckedOut()), which is
 * false rather than throwing when the value is null.
 */
package com.zaldeto.arccustomerapp.model.home;

/** Whether the member's last check-in was closed ("0": checked out by the server). */
public class AutoCheckoutDO {

    private String ischeckedOut;
    private String lastCheckInId;

    public String getIscheckedOut() {
        return ischeckedOut;
    }

    public String getLastCheckInId() {
        return lastCheckInId;
    }
}
