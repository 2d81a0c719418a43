/*
 * Process-wide settings: final strings for API paths and base URLs, plus mutable static fields
 * that any class can read and overwrite to share session, login, network and feature-flag state.
 * The mutable fields hold the initial values shown here each time the class is loaded in a new
 * process.
 */
package com.torlelia.licai.constant;

public class AppConfig {

    public static final String API_VERSION_PATH = "api/v2/";
    public static final String REGISTRY_PATH = "/api/registry.htm";
    public static final String SHARE_EXCHANGE_PATH = "/lottery/points/can_share_exchange";

    /**
     * Constants of App config 应用配置常量
     */
    public static String APP_NAME = "wealthapp";
    /**
     * This field has no initial value, so it reads as null until some code assigns it. LOGIN_TOKEN
     * and USER_ID start as empty strings instead.
     */
    public static String SESSION_VALUE;
    public static boolean IS_INDEX_OPEN = false;
    public static boolean IS_DEPOSITORY_OPEN = false;
    public static boolean HAS_DEPOSITORY_ACCOUNT = false;
    public static boolean IS_RISK_ASSESSED = false;
    public static int NETWORK_STATE = 0;

    /**
     * Constants of JPUSH
     */
    public static boolean IS_REMINDER_REQUESTED = false;
    public static boolean IS_SHOW_GUIDE = true;


    /**
     * Constants of Global Values 全局值常量
     */
    public static String LOGIN_TOKEN = "";
    public static String USER_ID = "";
    public static boolean IS_NEW_INVESTOR = true;

    public static final String BASE_API_URL = "https://api.wealthapp.example";
    public static final String BASE_MOBILE_URL = "https://m.wealthapp.example";
}
