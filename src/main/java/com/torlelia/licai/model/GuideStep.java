package com.torlelia.licai.model;

/**
 * The newbie guide step the user reached on one screen.
 */
public class GuideStep extends BaseModel {

    private int step;

    public int getStep() {
        return step;
    }
}
