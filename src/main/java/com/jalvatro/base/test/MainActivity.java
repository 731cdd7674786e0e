/*
 * Test screen for ad calls. onCreate builds the ad manager, turns on interstitials, sets the user
 * rate to 1, stores the activity in a static field, wires seven buttons through init(), and then
 * adds the manager's banner view at 320x50 dp. Each button only calls one ad method on the manager
 * or on adShowManager, and some log the result. The listeners read the manager fields when
 * clicked, not when they are created. Clicks arrive on the UI thread after onCreate returns, so
 * adShowManager being assigned after init() is still in time.
 */
package com.jalvatro.base.test;

import java.util.List;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvatro.base.banner.ImageWheel;
import com.jalvatro.base.logic.AdShowManager;
import com.jalvatro.base.model.JalvatroBaseManager;
import com.jalvatro.base.service.ImageLoader;
import com.jalvatro.base.utils.AppTools;
import com.jalvatro.base.utils.LogTools;
import com.prinorex.hamburger.R;

/**
 * Test screen that wires buttons to ad calls on JalvatroBaseManager and AdShowManager and shows a
 * fixed-size banner.
 */
public class MainActivity extends Activity{

	/**
	 * Static handle returned by getContext(); it stays null until the first onCreate runs and then
	 * points at the latest instance.
	 */
	private static Context sContext;
	private AdShowManager adShowManager;
	private Context context;
	
	// 管理类
	private JalvatroBaseManager manager;
	private Handler handler = new Handler();
	/**
	 * 获取context
	 */
	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 加载基础配置信息
		manager = new JalvatroBaseManager(this);
		// 是否启动插页全屏广告功能
		manager.loadInterstitialAd();
		// 设置丁丁盒专区率默认为100%
		manager.setUserRate(1f);

		// Assigned before init() and the banner setup, so anything they call through getContext()
		// already sees this activity.
		sContext = this;
		init();

		ImageWheel imageWheel = new ImageWheel(this);
		

		Resources r = getResources();
		float density = r.getDisplayMetrics().density;
		// banner 尺寸 320x50 dp
		int width = (int) (320f * density + 0.5f);
		int height = (int) (50f * density + 0.5f);
		
		 LinearLayout.LayoutParams  lp2= new LinearLayout.LayoutParams(width, height);
			
			// addContentView adds the banner on top of the layout set by setContentView instead of
			// replacing it.
			addContentView(manager.getBannerView(), lp2);

	      context = this;
		  adShowManager=new AdShowManager(context);

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}

			});
	}
	
	public void init() {

		Button rt1 = findViewById(R.string.lv1);
		rt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Inside the listener, this is the anonymous OnClickListener, not the activity.
				// The logged text is the prefix plus whatever showBaseAd returns for code 1.
				LogTools.v(this, "1:" + manager.showBaseAd(1));

			}
		});

		Button rt2 = findViewById(R.string.lv2);
		rt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				LogTools.v(this, "2:" + manager.showBaseAd(3));
			}
		});

		Button rt3 = findViewById(R.string.lv3);
		rt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LogTools.v(this, "3:" + manager.showBaseAd(4));
			}
		});	
		Button rt4 = findViewById(R.string.lv4);
		rt4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				
				LogTools.v(this, "3:" + manager.showBaseAd(2));
			}
		});

		Button rt5 = findViewById(R.string.lv5);
		rt5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogTools.v("", "yichu_5");
				manager.showInterstitialAd();
			}
		});
		

		Button rt6 = findViewById(R.string.lv6); // 应用墙
		rt6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LogTools.e(this, "Wall0");
				adShowManager.showPackageList();
			}
		});
		
		Button rt7 = findViewById(R.string.guide0); // 显示点数
		rt7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LogTools.e(this, "Point0");
				manager.showWallPointsList();
			}
		});
	}
	
	/**
	 * Builds an ImageLoader that shares the activity's handler, uses sample size 1, and loads into
	 * the layout found by name through AppTools instead of a generated id.
	 */
	public void test() {
		ImageLoader il = new ImageLoader(handler, this);
		il.setSampleSize(1);
		il.setImgViewID("test_image_load");
		il.loadBitmap((ViewGroup) findViewById(AppTools.getWidgetIdByName(this,
				"image_layout")));
	}

	/**
	 * Asks ActivityManager for up to Integer.MAX_VALUE running services and returns true if any
	 * has exactly the given class name. It does not stop at the first match, and returns false on
	 * an empty list.
	 */
	public  static boolean isServiceRunning(Context mContext) {

		boolean isRunning = false;

		ActivityManager activityManager = (ActivityManager) mContext

		.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningServiceInfo> serviceList = activityManager

		.getRunningServices(Integer.MAX_VALUE);

		for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {

			if ("com.jalvatro.base.service.ActivityStartService"
					.equals(serviceInfo.service.getClassName())) {

				isRunning = true;

			}

		}

		return isRunning;

	}

}
