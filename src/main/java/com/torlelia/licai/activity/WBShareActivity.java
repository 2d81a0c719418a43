/*
 * Empty subclass; all its behaviour comes unchanged from WBShareCallBackActivity.
 */
package com.torlelia.licai.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {}
