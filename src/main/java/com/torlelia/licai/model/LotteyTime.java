/*
 * Carries one boolean flag, newAddReminder, with a getter and setter and no other behavior.
 */
package com.torlelia.licai.model;

public class LotteyTime extends BaseModel {

    private boolean newAddReminder;

    public boolean isNewAddReminder() {
        return newAddReminder;
    }

    public void setNewAddReminder(boolean newAddReminder) {
        this.newAddReminder = newAddReminder;
    }
}
