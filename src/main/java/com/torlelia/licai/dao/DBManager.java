/*
 * Reads and clears the logged-in user through ACache under fixed keys, fetching the user from the
 * cache again on each call.
 */
package com.torlelia.licai.dao;

import android.content.Context;

import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.util.ACache;

/**
 * 旧页面读写的登录用户，存在应用的缓存里（"USER_MODEL"、"USER_TOKEN"）。
 */
public class DBManager {

	private final ACache mACache;

	public DBManager(Context context) {
		mACache = ACache.get(context);
	}

	/** 清除登录：缓存的密码和令牌 */
	public void clearLogin() {
		// Only the password is blanked and written back, and the record stays, so getUserMobile
		// still returns the number after clearLogin.
		UserModel user = (UserModel) mACache.getAsObject("USER_MODEL");
		if (user != null) {
			user.setUserPassword("");
			mACache.put("USER_MODEL", user);
		}
		mACache.put("USER_TOKEN", "");
	}

	/** 登录用户的手机号，没有时为空串 */
	public String getUserMobile() {
		UserModel user = (UserModel) mACache.getAsObject("USER_MODEL");
		return user == null || user.getUserMobile() == null ? "" : user.getUserMobile();
	}
}
