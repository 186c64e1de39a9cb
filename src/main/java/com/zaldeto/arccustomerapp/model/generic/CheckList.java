/*
 * A mutable model of the checks that decide whether the gym and the member may use the app. Every
 * flag is a String, not a boolean, so callers compare text values, and any unset field is null.
 */
package com.zaldeto.arccustomerapp.model.generic;

/** Whether the gym and the member may use the app. */
public class CheckList {

    private String isCenterActive;
    private String isYDmembership;
    /**
     * Read together with blockedMsg, which carries the text for the case where the member is
     * blocked.
     */
    private String isCustomerBlocked;
    private String blockedMsg;

    public String getIsCenterActive() {
        return isCenterActive;
    }

    public void setIsCenterActive(String isCenterActive) {
        this.isCenterActive = isCenterActive;
    }

    public String getIsYDmembership() {
        return isYDmembership;
    }

    public void setIsYDmembership(String isYDmembership) {
        this.isYDmembership = isYDmembership;
    }

    public String getIsCustomerBlocked() {
        return isCustomerBlocked;
    }

    public void setIsCustomerBlocked(String isCustomerBlocked) {
        this.isCustomerBlocked = isCustomerBlocked;
    }

    public String getBlockedMsg() {
        return blockedMsg;
    }

    public void setBlockedMsg(String blockedMsg) {
        this.blockedMsg = blockedMsg;
    }
}
