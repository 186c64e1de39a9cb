/*
 * Holds three read-only strings that stay null unless a reflective mapper fills them.
 */
package com.zaldeto.arccustomerapp.model.home;

/** A trainer of the fitness center. */
public class LiveTrainerDO {

    private String trainerId;
    private String trainerName;
    private String trainerImage;

    public String getTrainerId() {
        return trainerId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getTrainerImage() {
        return trainerImage;
    }
}
