/*
 * Read-only description of one release: its number and name, a summary, the list of change notes,
 * the package location and a force flag.
 */
package com.torlelia.licai.model;

import java.util.List;

/**
 * The latest app version, cached as "NewAppVersion".
 */
public class VerAppData extends BaseModel {
    private int versionCode;
    private String versionName;
    private String summary;
    private List<String> updatedInstructions;
    private String apk;
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns the model's own list rather than a copy, so changes made by a caller show up in the
     * model.
     */
    public List<String> getUpdatedInstructions() {
        return updatedInstructions;
    }

    public String getApk() {
        return apk;
    }

    public boolean isForce() {
        return force;
    }
}
