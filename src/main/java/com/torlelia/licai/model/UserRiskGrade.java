package com.torlelia.licai.model;

/**
 * One risk assessment result; version 1 is the current one.
 */
public class UserRiskGrade extends BaseModel {
    private int version;
    private String grade;

    public int getVersion() {
        return version;
    }

    public String getGrade() {
        return grade;
    }
}
