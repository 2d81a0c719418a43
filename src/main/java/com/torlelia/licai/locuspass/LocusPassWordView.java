/*
 * Lock-pattern view that turns each finished pattern into a string of cell indices and passes it
 * to one listener. It also saves and compares that string in private SharedPreferences. The owning
 * screen decides whether to save or verify, then calls markError or clearPassword.
 */
package com.torlelia.licai.locuspass;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.star.lockpattern.widget.LockPatternView;

import java.util.List;

/**
 * 手势密码视图：3x3 的九宫格。密码是画过的格子序号（0-8），每格一位，按绘制顺序排列。
 */
public class LocusPassWordView extends LockPatternView implements LockPatternView.OnPatternListener {

	public interface OnCompleteListener {
		void onComplete(String password);
	}

	private OnCompleteListener listener;

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view listens to itself, so its own onPatternComplete is what builds the string.
		setOnPatternListener(this);
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternComplete(List<Cell> cells) {
		StringBuilder password = new StringBuilder();
		for (Cell cell : cells) {
			// Example: cells with indices 4, 0 and 8, drawn in that order, give "408".
			password.append(cell.getIndex());
		}
		if (listener != null) {
			listener.onComplete(password.toString());
		}
	}

	/** 清除绘制的图案 */
	public void clearPassword() {
		postClearPatternRunnable(0);
	}

	/** 标记错误：图案变红，稍后清除 */
	public void markError() {
		setPattern(DisplayMode.ERROR);
		// The red error pattern stays for one second before the posted clear removes it.
		postClearPatternRunnable(1000);
	}

	/** 与保存的密码比较 */
	public boolean verifyPassword(String password) {
		// With nothing saved, the stored value is null and every password fails; password itself
		// must not be null.
		return password.equals(prefs().getString("password", null));
	}

	/** 保存密码 */
	public void savePassword(String password) {
		// commit writes synchronously and replaces any pattern saved earlier.
		prefs().edit().putString("password", password).commit();
	}

	private SharedPreferences prefs() {
		return getContext().getSharedPreferences("LocusPassWordView", Context.MODE_PRIVATE);
	}
}
