/*
 * Shared names and codes: preference and value keys, tab and product type strings, small integer
 * codes, a broadcast action with its extra keys, API response codes and messages, and risk profile
 * names. Nearly all are final constants that are copied into the classes that use them. The last
 * three ints are mutable statics shared across the whole process.
 */
package com.torlelia.licai.constant;

public class AppConstants {

    /**
     * Constants of SharedPreferences 共享引用参数信息常量
     */
    public static final String GESTURE_OPEN_KEY = "GESTURE_OPEN";
    public static final String USER_PHOTO_KEY = "USER_PHOTO";
    public static final String GUIDE_TREASURE_3_KEY = "GUIDE_TREASURE_3";
    public static final String FONT_FZZH_PATH = "fonts/FZZH.TTF";
    /**
     * Constants of general values 通用值常量
     */
    public static final String HOME_TAB ="HOME";
    public static final String ONDEMAND_TYPE = "ONDEMAND";
    public static final String FIXED_TYPE = "FIXED";
    public static final String FINANCING_OUT_TYPE = "FINANCING_OUT";
    public static final String FINANCING_REPAYMENT_TYPE = "FINANCING_REPAYMENT";


    /**
     * NO_VALUE is -1, which is below every CODE constant here (0 to 3).
     */
    public static final int NO_VALUE = -1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_ZERO =0;
    public static final int CODE_ONE =1;
    /**
     * This has the same value as CODE_TWO, so a switch cannot use both as case labels.
     */
    public static final int CODE_TWO_ALT =2;
    /**
     * Constants of JPUSH
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.torlelia.carfinancing.MESSAGE_RECEIVED_ACTION";
    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String EXTRAS_KEY = "extras";

    /**
     * Constants of API Response 响应信息常量
     */
    public static final String SUCCESS_CODE = "SUCCESS";

    public static final String INVALID_USER_TOKEN_MESSAGE = "无效的用户登录标识";
    public static final String PASSWORD_ERROR_MESSAGE = "密码错误";
    public static final String PARAM_ERROR_CODE = "PARAM_ERROR";

    /**
     * Constants of new investor type 新投资者的判定类型
     */
    public static final String NEW_INVESTOR_TYPE = "NEWINVESTOR";

    /**
     * Constants of Value Key 值键常量
     */
    public static final String USER_MODEL_KEY = "USER_MODEL";
    public static final String USER_TOKEN_KEY = "USER_TOKEN";
    public static final String USER_GRADE_KEY = "USER_GRADE";
    /**
     * The stored key text has a CACHE_KEY_ prefix that the constant name does not, so search by
     * value when tracing reads of this entry.
     */
    public static final String OPEN_ACCOUNT_URL_CACHE_KEY = "CACHE_KEY_OPEN_ACCOUNT_URL";
    //保守型
    public static final String CONSERVATION_TYPE = "CONSERVATION";
    //稳健型
    public static final String STEADY_TYPE = "STEADY";
    //平衡型
    public static final String BALANCE_TYPE = "BALANCE";
    //进取型
    public static final String ENTERPRISE_TYPE = "ENTERPRISE";
    //激进型
    public static final String RADICAL_TYPE = "RADICAL";
    //较重要
    public static final String GRAVE_NOTICE_TYPE = "GRAVE_NOTICE";
    //手势密码成功设置标志
    public static final String GESTURE_PASSWORD_KEY = "GESTURE_PASSWORD";
    /**
     * These three are not final, so any class can change them and the change is seen process-wide.
     * Because they are not compile-time constants, callers read them at run time instead of
     * inlining them.
     */
    public static int CURRENT_INDEX = 0;
    public static int LAST_INDEX = 0;
    public static int MAX_COUNT = 5;
}
