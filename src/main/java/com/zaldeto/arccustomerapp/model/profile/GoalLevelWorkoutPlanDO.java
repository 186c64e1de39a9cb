/*
 * Holds the goal and level lists for personalising a plan. AppHomePageActitvity receives this
 * object over EventBus and hands it to GoalLevelSheet, first with type "goal" and then with
 * "level". It then sends the two chosen ids back through ApiClient.sendGoalLevel.
 */
package com.zaldeto.arccustomerapp.model.profile;

import java.util.List;

/** The workout goals and levels a member chooses from to personalise the plan. */
public class GoalLevelWorkoutPlanDO {

    /**
     * Either list may be null if the answer omits it; the getters return the held lists, not
     * copies.
     */
    private List<WorkoutGoal> workoutGoals;
    private List<WorkoutLevel> workoutLevels;

    public List<WorkoutGoal> getWorkoutGoals() {
        return workoutGoals;
    }

    public List<WorkoutLevel> getWorkoutLevels() {
        return workoutLevels;
    }

    /** A workout goal. */
    public static class WorkoutGoal {

        /**
         * The id and name are separate strings, so a selection can carry the id while the name is
         * shown.
         */
        private String workoutGoalId;
        private String workoutGoalName;

        public String getWorkoutGoalId() {
            return workoutGoalId;
        }

        public String getWorkoutGoalName() {
            return workoutGoalName;
        }
    }

    /** A fitness level. */
    public static class WorkoutLevel {

        private String workoutLevelId;
        private String workoutLevelName;

        public String getWorkoutLevelId() {
            return workoutLevelId;
        }

        public String getWorkoutLevelName() {
            return workoutLevelName;
        }
    }
}
