/*
 * Wraps a list of BodyPartSession rows, each holding an id, a name, a session count, three summed
 * measures and a colour. The measures are boxed Integer and Float values, so any of them may be
 * null, and unboxing a null, as in float r = getTotalReps(), throws NullPointerException.
 */
package com.zaldeto.arccustomerapp.model.profile;

import java.util.List;

/** The member's sessions summed per body part (or cardio type) over a date range. */
public class WorkoutReportDO {

    private List<BodyPartSession> bodyPartSession;

    public List<BodyPartSession> getBodyPartSession() {
        return bodyPartSession;
    }

    /** The sums of one body part; for cardio, reps are hours, sets kcal and volume km. */
    public static class BodyPartSession {

        private String bodyPartId;
        private String bodyPartName;
        private Integer customerSessions;
        /**
         * The unit of each total depends on the row, as the note above says, so labels must be
         * chosen per row rather than once for the whole list.
         */
        private Float totalReps;
        private Float totalSets;
        private Float totalVolume;
        /**
         * A primitive int with the only setter in the class, so it reads 0 until set, unlike the
         * boxed fields, which read null.
         */
        private int colorCode;

        public String getBodyPartId() {
            return bodyPartId;
        }

        public String getBodyPartName() {
            return bodyPartName;
        }

        public Integer getCustomerSessions() {
            return customerSessions;
        }

        public Float getTotalReps() {
            return totalReps;
        }

        public Float getTotalSets() {
            return totalSets;
        }

        public Float getTotalVolume() {
            return totalVolume;
        }

        public int getColorCode() {
            return colorCode;
        }

        public void setColorCode(int colorCode) {
            this.colorCode = colorCode;
        }
    }
}
