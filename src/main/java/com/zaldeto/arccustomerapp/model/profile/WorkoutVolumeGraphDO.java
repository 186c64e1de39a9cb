/*
 * Holds one page of VolumeGraph entries together with the overall count. Comparing the two tells
 * whether more pages remain: if totalCount is "12" and 5 graphs are loaded, 7 are still to come.
 */
package com.zaldeto.arccustomerapp.model.profile;

import java.util.List;

/** One page of a body part's exercise graphs, and how many there are in all. */
public class WorkoutVolumeGraphDO {

    /**
     * A string, so it must be parsed before that comparison.
     */
    private String totalCount;
    private List<VolumeGraph> volumeGraphs;

    public String getTotalCount() {
        return totalCount;
    }

    public List<VolumeGraph> getVolumeGraphs() {
        return volumeGraphs;
    }

    /** One exercise's top weight on each day it was done. */
    public static class VolumeGraph {

        private String exerciseName;
        /**
         * dates and weights are parallel lists, so index i of one pairs with index i of the other.
         * Nothing here enforces that they have equal length.
         */
        private List<String> dates;
        private List<Float> weights;

        public String getExerciseName() {
            return exerciseName;
        }

        public List<String> getDates() {
            return dates;
        }

        public List<Float> getWeights() {
            return weights;
        }
    }
}
