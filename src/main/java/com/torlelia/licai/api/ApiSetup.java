package com.torlelia.licai.api;

/**
 * Setup steps run before ApiClient builds its client. Nothing in the app needs any yet.
 */
public class ApiSetup {

    public static void init() {
    }

    public static void initExtra() {
    }
}
