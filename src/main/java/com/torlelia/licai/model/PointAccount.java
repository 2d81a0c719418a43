package com.torlelia.licai.model;

/**
 * The user's point account; reminder tells whether new points are to be shown.
 */
public class PointAccount extends BaseModel {
    private boolean reminder;

    public boolean isReminder() {
        return reminder;
    }
}
