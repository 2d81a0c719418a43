package com.torlelia.licai.model;

/**
 * The user's member grade.
 */
public class VIPGradeModel extends BaseModel {
    private String name;

    public String getName() {
        return name;
    }
}
