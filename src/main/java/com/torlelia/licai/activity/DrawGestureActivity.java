/*
 * Runs a gesture-pattern screen in one of three modes, chosen from the "Unlock" intent extra and
 * the stored "SaveGesture" preference: unlocking, changing an existing pattern, or setting a first
 * one. Each finished pattern arrives in onComplete, which lowers sumDrawNum and routes it to
 * verifyGestPwd (check against the stored pattern with limited tries) or saveDrawGesture (draw
 * twice and compare). When changing, saveFixGesture swaps the view's listener after the old
 * pattern passes, so later patterns bypass onComplete. Results go back through setrequest, and
 * otherLogin drops the login and opens LoginActivity.
 */
package com.torlelia.licai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.app.MyActivityManager;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.dao.DBManager;
import com.torlelia.licai.locuspass.LocusPassWordView;
import com.torlelia.licai.locuspass.GestureTips;

import java.util.Arrays;

/**
 * 手势密码管理
 * 
 */
public class DrawGestureActivity extends BaseActivity implements LocusPassWordView.OnCompleteListener {

	LocusPassWordView mlocusPwdView;
	private CustomTitle mTitle;
	/**
	 * Starts at 5 and loses one per wrong pattern in verifyGestPwd; misses one to four show 4, 3,
	 * 2 and 1 tries left, and the fifth miss (value 1) goes to otherLogin.
	 */
	private int sumErrorDraw = 5;	//验证手势密码总次数
	/**
	 * Lowered before each pattern is handled: 1 means the first drawing was just recorded, and 0
	 * or less means a confirmation drawing; reset to 2 to start over.
	 */
	int sumDrawNum = 2;	//绘制手势密码次数 默认2次
	String finalPwdComplete;//储存最后绘制完成的密码
	/**
	 * Holds the comma-split first drawing; Arrays.fill blanks its elements but keeps its length.
	 */
	String[] arrayDrawPwd = {""};//存手势密码
	private String[] arrayConfingpwd = {""};//确认绘制的密码
	TextView set_gesture_tips;//tips
	/**
	 * "Yes" once a pattern is saved, "No" after otherLogin, empty when the key was never written.
	 */
	private String saveState;//储存手势密码的状态
	private String viewState;//传递Unlock的值
	private String pageName = "手势密码";
	MyActivityManager mam = MyActivityManager.getInstance();
	private DBManager mgr;
	private String fountPath;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_gesture);
		mgr = new DBManager(this);
		mam.pushOneActivity(this);
		initGetState();
		initOnclick();
	}

	/**
	 * 读取解锁页面状态与手势密码保存状态
	 */
	private void initGetState() {
		Intent it = getIntent();
		//外部传来解锁页面的状态
		viewState = it.hasExtra("Unlock") ? it.getStringExtra("Unlock") : "";
		// Same "USERSTATE" file and key that saveDrawGesture and otherLogin write.
		SharedPreferences sharep = getSharedPreferences("USERSTATE",Context.MODE_PRIVATE);//读偏好设置
		saveState = sharep.getString("SaveGesture", "");
		// initView must run first, because initTitle writes to mTitle and set_gesture_tips, which
		// initView looks up.
		initView();
		initTitle(viewState);
	}

	/**
	 * Called at start and again after every completed pattern, so the redraw button appears only
	 * once sumDrawNum has fallen to 1.
	 */
	private void initTitle(String viewState) {
		if (!viewState.equals("Yes")) {
			mTitle.setTitle(R.string.modify_gesture);
			if (saveState.equals("Yes")) {
				set_gesture_tips.setText("请输入旧密码");
			} else {
				set_gesture_tips.setText("请输入手势密码");
			}
			mTitle.setLeftButton(null, R.drawable.fanhuiwrite, null);
			mTitle.setLeftLinearLayout(new CustomTitle.OnLeftButtonClickListener() {
				@Override
				public void onLeftBtnClick(View v) {
					setrequest(false);
				}
			});
			// After the first drawing, "重绘" discards it and resets the count so the next pattern
			// counts as the first again.
			if (sumDrawNum == 1) {
				mTitle.setRightText("重绘", null);
				mTitle.setRightLinearLayout(new CustomTitle.OnRightButtonClickListener() {
					@Override
					public void onRightBtnClick(View v) {
						set_gesture_tips.setText("请输入手势密码");
						Arrays.fill(arrayDrawPwd,"");
						sumDrawNum = 2;
					}
				});
			}
		}
		else {
			// In unlock mode the right button abandons the gesture and logs out through
			// otherLogin.
			mTitle.setTitle(R.string.modify_gesture);
			mTitle.setRightText("其他方式登录", null);
			mTitle.setRightLinearLayout(new CustomTitle.OnRightButtonClickListener() {
				@Override
				public void onRightBtnClick(View v) {
					otherLogin();
				}
			});
		}
	}


	private void initOnclick() {
		// The activity is the first listener; saveFixGesture may replace it later.
		mlocusPwdView.setOnCompleteListener(this);
	}

	private void initView() {
		mlocusPwdView = (LocusPassWordView) findViewById(R.id.act_gesture_locus_pwd_view);
		mTitle = (CustomTitle) findViewById(R.id.set_gesture_title);
		set_gesture_tips = (TextView) findViewById(R.id.act_set_gesture_tips);
		if (viewState.equals("Yes")) {
			set_gesture_tips.setText("");
		} else if (saveState.equals("Yes")) {
			set_gesture_tips.setText("请输入旧密码");
		} else {
			set_gesture_tips.setText("请输入手势密码");
		}
	}


	@Override
	public void onComplete(String pwdComplete) {
		// Decremented before routing, so saveDrawGesture sees 1 on the first drawing and 0 or less
		// on later ones.
		sumDrawNum--;
		finalPwdComplete = pwdComplete;
		initTitle(viewState);
		//点击解锁密码界面 从 大手势密码 开关跳转过来
		if (viewState.equals("Yes")) {
			verifyGestPwd(finalPwdComplete,false);
		}
		//在个人中心  进入到此页面
		else if (!saveState.equals("") && !saveState.equals("No")) {
			//手势密码的状态为Yes，说明已经存过了，那么就是修改密码流程
			if (saveState.equals("Yes")) {
				// True makes a correct old pattern lead to saveFixGesture instead of opening
				// IndexActivity; a saveState other than "", "No" or "Yes" does nothing here.
				verifyGestPwd(finalPwdComplete,true);
			}
		} else {
			//首次绘制，绘制两次一致
			saveDrawGesture(finalPwdComplete,true);
			//重置并恢复位子
			mlocusPwdView.clearPassword();
		}
	}


	//验证手势密码
	private void verifyGestPwd(String pwd,boolean saveState) {
		// Checks the pattern while more than one try remains; when one try is left, a wrong
		// pattern falls to the logout branch.
		if (sumErrorDraw > 1 || mlocusPwdView.verifyPassword(pwd)) {
			//验证密码
			if (mlocusPwdView.verifyPassword(pwd)) {
				if (!saveState) {
					//点击进来 验证成功
					Intent intent = new Intent(DrawGestureActivity.this, IndexActivity.class);
					startActivity(intent);
					finish();
				} else {
					saveFixGesture();
				}
			} else {
				// Pre-decrement, so the message shows the tries left after this miss; from 5 the
				// first miss shows 4.
				GestureTips.shake(getApplication(), set_gesture_tips, "密码输入错误,你还有" + --sumErrorDraw + "次机会");
				// 重置并恢复位子
				mlocusPwdView.markError();
			}
		} else {
			//剩余验证次数用完
			mlocusPwdView.clearPassword();
			// Tries exhausted: the login is cleared and SaveGesture becomes "No".
			otherLogin();
		}
	}

	/*
	 * 修改手势密码的旧密码输入完后
	 * */
	private void saveFixGesture() {
		set_gesture_tips.setText("请输入新密码");
		// Reset so the new pattern goes through saveDrawGesture's two-drawing flow.
		sumDrawNum = 2;
		mlocusPwdView.clearPassword();
		// Replaces the activity as listener, so new patterns skip onComplete's routing and title
		// refresh, and each one goes to saveDrawGesture with isHome false.
		mlocusPwdView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
			@Override
			public void onComplete(String pwdComplete) {
				sumDrawNum--;
				finalPwdComplete = pwdComplete;
				saveDrawGesture(finalPwdComplete,false);
				mlocusPwdView.clearPassword();
			}
		});
	}

	//忘记手势密码
	final void otherLogin() {
		// Tracked activities are finished before the login screen starts, then the stored login,
		// token and gesture flag are cleared.
		mam.finishAllActivity();
		//切换账号 跳到登录页面
		Intent it = new Intent(this, LoginActivity.class);
		startActivity(it);
		mgr.clearLogin();
		com.torlelia.licai.constant.AppConfig.LOGIN_TOKEN="";
		SharedPreferences sharep = getSharedPreferences("USERSTATE",
				Context.MODE_PRIVATE);
		Editor seditor=sharep.edit();
		//传给忘记手势密码判断状态
		seditor.putString("SaveGesture", "No");
		// commit writes synchronously before the activity finishes.
		seditor.commit();
		finish();
	}



	/**
	 * 设置手势密码
	 */
	final void saveDrawGesture(String pwdComplete,boolean isHome) {
		// isHome only picks the prompt: first-time setup versus the new pattern while changing.
		if (isHome) {
			set_gesture_tips.setText("请输入手势密码");
		} else {
			set_gesture_tips.setText("请输入新密码");
		}
		//如果密码长度小于4  绘制小于4个密码  重绘 显示提示
		if (pwdComplete.length() < 4) {
			// The check counts characters of pwdComplete; a short pattern discards both drawings.
			GestureTips.shake(getApplication(),set_gesture_tips,"绘制密码不能少于四格");
			sumDrawNum = 2;
			mlocusPwdView.clearPassword();
			Arrays.fill(arrayDrawPwd, "");
		}
		//第一次绘制 记录密码
		else if (sumDrawNum == 1) {
			//绘制的密码长度不少于4
			arrayDrawPwd = pwdComplete.split(",");
			mlocusPwdView.clearPassword();
			set_gesture_tips.setText("请再次输入手势密码");
		}
		//第二次绘制 比较两次密码并保存
		else {
			arrayConfingpwd = pwdComplete.split(",");
			// On a mismatch only a warning shows, and the first drawing is kept; since sumDrawNum
			// keeps falling, every later drawing is compared against it again.
			if (Arrays.equals(arrayConfingpwd, arrayDrawPwd)) {
						//保存绘制的密码
					mlocusPwdView.savePassword(pwdComplete);
						SharedPreferences sh = getSharedPreferences(
								"USERSTATE", Context.MODE_PRIVATE);
						Editor editor = sh.edit();
						editor.putString("SaveGesture", "Yes");
						editor.commit();
						setrequest(true);
			} else {
				GestureTips.shake(getApplication(),set_gesture_tips,"两次输入不一致");
			}
		}
	}

		/**
		 * 返回数据
		 */
		final void setrequest(boolean date) {
			Intent mIntent = new Intent();
			mIntent.putExtra("date", date);
			// The caller receives result code 2 with a boolean under the key "date".
			setResult(2, mIntent);
			finish();
		}

		@Override
		public void onBackPressed() {
			// Back reports true only if a pattern was already stored when the screen opened.
			setrequest(saveState.equals("Yes"));
		}

	}
