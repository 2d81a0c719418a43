/*
 * Empty subclass; all its behaviour comes unchanged from WXCallbackActivity.
 */
package com.torlelia.licai.activity;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
