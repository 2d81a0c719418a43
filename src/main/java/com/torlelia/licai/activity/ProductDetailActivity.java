/*
 * Shows the product_detail layout and registers itself with the shared MyActivityManager instance
 * that the gesture screen also uses.
 */
package com.torlelia.licai.activity;

import android.app.Activity;
import android.os.Bundle;

import com.torlelia.licai.R;
import com.torlelia.licai.app.MyActivityManager;

/**
 * 产品详情
 */
public class ProductDetailActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);
		MyActivityManager.getInstance().pushOneActivity(this);
	}
}
