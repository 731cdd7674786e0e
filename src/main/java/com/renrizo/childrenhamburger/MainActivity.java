/*
 * Hosts the libGDX game MyGame and ties its callbacks to ads shown through MyAdView, a two-press
 * exit, and Umeng analytics, update and push services. onCreate builds the game with a Listener
 * whose callbacks each run their work on the UI thread, and initializes it with a wakelock. It
 * then refreshes online config, creates the ad view when getADFlag() allows, enables push with a
 * registration callback and registers the activity with MyApplication. Static fields expose the
 * latest instance, and isInit makes the first onResume skip restarting background music.
 */
package com.renrizo.childrenhamburger;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.app.main.Listener;
import com.app.main.MyGame;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jalvatro.base.utils.DecoderTools;
import com.le.game.SoundManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.message.UmengMessageDeviceConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class MainActivity extends AndroidApplication {
	public static Activity activity;
	public static Context context;
	public static boolean isOver;
	private PushAgent mPushAgent;
	private static Handler handler;
	public static Handler mHandler;
	public static Runnable run;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置全屏
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The full-screen flag and the no-title request are made before super.onCreate, as Android
		// requires window features to be requested before content is added.
		super.onCreate(savedInstanceState);
		// 友盟
		MobclickAgent.updateOnlineConfig(this);
		UmengUpdateAgent.update(this);
		
		
		// Marks the first onResume, which follows onCreate, so that it skips restarting the
		// background music.
		isInit = true;
		mainActivity=this;
		activity = this;
		// 注册回调中切回主线程用
		handler = new Handler();
		myGame = new MyGame(this, new Listener() {
			@Override
			public void gameSettlement() {
				System.out.println("结算");
				// Each callback posts its work to the UI thread, where MyAdView and Toast are
				// used.
				mainActivity.runOnUiThread(new  Runnable() {
					@Override
					public void run() {
						// getADFlag() is evaluated again on every settlement, reading package info
						// and online config each time.
						if (getADFlag()) {
							MyAdView.getInstance(activity).ShowChaPing();
						}
					}
				});
			}
	
			@Override
			public void gamePause() {
				mainActivity.runOnUiThread(new  Runnable() {
					@Override
					public void run() {
						if (getADFlag()) {
							MyAdView.getInstance(activity).ShowChaPing();
						}
					}
				});
			}
			
			@Override
			public void exitGame() {
				//点退出
				mainActivity.runOnUiThread(new  Runnable() {
					@Override
					public void run() {
						// exitTime starts at 0, so the first press always shows the toast and
						// stamps the time. Example: a second press 1,500 ms later is within 2,000
						// ms and calls MyApplication.exit(), while one 2,500 ms later only shows
						// the toast again.
						if((System.currentTimeMillis() - exitTime) > 2000){  
				            Toast.makeText(MainActivity.this, "再按一次退出游戏", Toast.LENGTH_SHORT).show();                                 
				            exitTime = System.currentTimeMillis();   
				        } else {
				            MyApplication.exit();
				        }
					}
				});
			}
		});
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock = true;// 保持唤醒状态
		
		// After initialize() sets up the game view, runOnUiThread runs the block below at once,
		// because onCreate is already on the UI thread.
		initialize(myGame, config);

		
		//广告，推送通知
		mainActivity.runOnUiThread(new  Runnable() {
			@Override
			public void run() {
				
				// 友盟
				MobclickAgent.updateOnlineConfig(mainActivity);
				UmengUpdateAgent.update(mainActivity);
				// 广告
				if (getADFlag()) {
					Log.v("Channel", "inbanner");
					MyAdView.getInstance(mainActivity);
				}
				mPushAgent = PushAgent.getInstance(mainActivity);
				mPushAgent.onAppStart();
				// 开启PushService
				mPushAgent.enable();
				// The callback form of enable() is what runs updateStatus() again once a
				// registration id arrives.
				mPushAgent.enable(mRegisterCallback);
				PushAgent.sendSoTimeout(mainActivity, 600);

				// Called right away as well, so a device already registered gets its token copied
				// without waiting for the callback.
				updateStatus();
				Log.v("showGuide", "start");
				MyApplication.addActivity(mainActivity);
			}
		});
	}
	
	public static MainActivity getInstance(){
		return mainActivity;
	}
	
	
	private MyGame myGame;
	private boolean isInit;
	//按两次退出
	long exitTime;
	private static MainActivity mainActivity;
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume after onCreate only clears isInit; later resumes restart the current
		// background music when the game's music setting is on, undoing pauseBgm() from onPause.
		if (!isInit) {
			if(myGame.getMusic()){
				SoundManager.playBgm(SoundManager.currentType);
			}
		}else {
			isInit=false;
		}
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.pauseBgm();
		MobclickAgent.onPause(this);
	}

	/**
	 * Same decision as GuideMainActivity.getADFlag_Push, but without the connectivity check, and
	 * it reads the ChannelList parameter instead of PushChannelList.
	 */
	public boolean getADFlag() {
		boolean adFlag = false;
		// 版本
		PackageManager packageManager = getPackageManager();
		String packageName = getPackageName();
		// "NULL" remains the version if the package lookup fails.
		String versionName = "NULL";
		try {
			PackageInfo info = packageManager.getPackageInfo(packageName, 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 在线参数中的版本
		String UM_versionName = DecoderTools
				.replaceBlank(MobclickAgent.getConfigParams(this, "versionName"));
		Log.v("", "UM_versionName:" + UM_versionName + ",versionName:"
				+ versionName);
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 当前时间
		Date curDate = new Date(System.currentTimeMillis());
		String curDateStr = df.format(curDate);
		long diff;
		try {
			Log.v("", "UM_versionName:curDateStr:" + curDateStr);
			java.util.Date d1 = df.parse(curDateStr);
			java.util.Date d2 = df.parse("2015-05-08 20:00:01");
			diff = d1.getTime() - d2.getTime();
			Log.v("", "UM_versionName:diff:" + diff);
		} catch (Exception e) {
		}
		// 渠道
		String channel = "NULL";
		String UM_channelName = "NULL";
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
			Log.v("Channel", "channel:" + channel);
			UM_channelName = DecoderTools.replaceBlank(MobclickAgent
					.getConfigParams(this, "ChannelList"));
			Log.v("Channel", "UM_channelName:" + UM_channelName);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		Log.v("Channel", "if:" + UM_channelName.contains(channel));
		try {
			if (!UM_versionName.equals(versionName)
					&& !UM_versionName.equals(""))
				adFlag = true;
			else if (!UM_channelName.contains(channel)
					&& !UM_channelName.equals(""))
				adFlag = true;
		} catch (Exception e) {
		}
		return adFlag;

	}

	public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {

		@Override
		public void onRegistered(String registrationId) {
			// Posting through handler runs updateStatus on the main thread, where handler was
			// created in onCreate.
			handler.post(new Runnable() {

				@Override
				public void run() {
					updateStatus();
				}
			});
		}
	};

	private void updateStatus() {

		String info = String
				.format("enabled:%s  isRegistered:%s  DeviceToken:%s SdkVersion:%s AppVersionCode:%s AppVersionName:%s",
						mPushAgent.isEnabled(), mPushAgent.isRegistered(),
						mPushAgent.getRegistrationId(), "2.6.0",
						UmengMessageDeviceConfig.getAppVersionCode(this),
						UmengMessageDeviceConfig.getAppVersionName(this));
		copyToClipBoard();
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void copyToClipBoard() {
		// android.content.ClipboardManager exists from Honeycomb on, so older devices skip the
		// copy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			String deviceToken = mPushAgent.getRegistrationId();
			// Nothing is copied until registration yields a non-empty token.
			if (!TextUtils.isEmpty(deviceToken)) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(deviceToken);
			}
			Log.v("", "deviceToken:" + deviceToken);
		}
	}

}
