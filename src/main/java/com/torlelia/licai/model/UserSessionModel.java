package com.torlelia.licai.model;

import java.io.Serializable;

/**
 * The login reply, sent without the envelope; us holds the session token.
 */
public class UserSessionModel extends BaseModel {

    private Us us;

    public Us getUs() {
        return us;
    }

    public static class Us implements Serializable {

        private String sessionToken;

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
