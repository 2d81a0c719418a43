package com.torlelia.licai.model;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Common base of the server models: observable for data binding, serializable for ACache, and
 * holding the reply code that callers read.
 */
public class BaseModel extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
