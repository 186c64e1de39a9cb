/*
 * A read-only model of the gym's current traffic. The counts, meter percent and time come as
 * Strings that need parsing before they can be used as numbers. Only listGymMeter holds integers.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import java.util.List;

/** How busy the fitness center is now. */
public class FCTrafficDO {

    private String totalCheckins;
    private String totalMaleCheckins;
    private String totalFemaleCheckins;
    /**
     * The percent is text and may be null or non-numeric, so check it before parsing it as a
     * number.
     */
    private String gymMeterPercent;
    private String timeNow;
    /**
     * The list is returned as stored, not copied, so changes made by a caller show in this object.
     */
    private List<Integer> listGymMeter;

    public String getTotalCheckins() {
        return totalCheckins;
    }

    public String getTotalMaleCheckins() {
        return totalMaleCheckins;
    }

    public String getTotalFemaleCheckins() {
        return totalFemaleCheckins;
    }

    public String getGymMeterPercent() {
        return gymMeterPercent;
    }

    public String getTimeNow() {
        return timeNow;
    }

    public List<Integer> getListGymMeter() {
        return listGymMeter;
    }
}
