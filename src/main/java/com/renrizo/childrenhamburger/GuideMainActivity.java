/*
 * Hands off straight to the game screen, while keeping the code for a four-page swipe guide that
 * ends in an ad download. onCreate evaluates getGuideFlag() from the Wi-Fi state, a stored StartKP
 * preference and online Umeng parameters, but only logs the result. The fling handler steps
 * pageCount through a ViewFlipper and shows ImageView_bg 600 ms after page 2 is reached. A tap on
 * the last page saves StartKP, reads an ad list from online config, may start PullLoadService with
 * the first chosen ad, and then opens MainActivity.
 */
package com.renrizo.childrenhamburger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalvatro.base.logic.TjChoiceLogic;
import com.jalvatro.base.model.JalvatroBaseManager;
import com.jalvatro.base.model.TjAtom;
import com.jalvatro.base.model.TjBin;
import com.jalvatro.base.service.PullLoadService;
import com.jalvatro.base.service.UmEventManager;
import com.jalvatro.base.utils.DecoderTools;
import com.jalvatro.base.utils.IoTools;
import com.jalvatro.base.utils.JsonConvertTools;
import com.jalvatro.base.utils.NetTools;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * onCreate only sets up the window, logs the guide flag, starts MainActivity and finishes. The
 * pager and gesture code run only if they are set up elsewhere.
 */
public class GuideMainActivity extends Activity implements
        GestureDetector.OnGestureListener

{
    private int[] imageID = {R.drawable.in_bg_1, R.drawable.in_bg_2, R.drawable.in_bg_3, R.drawable.in_bg_4};

    private ViewFlipper viewFlipper = null;

    private Context context;

    private GestureDetector gestureDetector = null;

    private int[] pagelist = {1, 2, 3, 4};
    private JalvatroBaseManager jalvatro;


    private TextView ImageView_bg;
    /**
     * Index of the page shown: onFling keeps it within 0..3, while moveLeftToRight and
     * moveRightToLeft wrap it over 0..7 and save it under "pageCount".
     */
    private int pageCount = 0;


    /**
     * Gates starting PullLoadService in onSingleTapUp; nothing in this class sets it to false.
     */
    private boolean in_image = true;

    private void moveLeftToRight() {

        viewFlipper.showNext();
        // 页数未到上限时加一，否则回到第一页
        if (pageCount < 7) {
            // Example: from 6 the index becomes 7, and from 7 it wraps to 0.
            pageCount += 1;
        } else {
            pageCount = 0;
        }

        // 存储显示页的页数
        IoTools.saveIntegerInPreferences("pageCount", pageCount, ContextUtil.getInstance());
    }

    private void moveRightToLeft() {

        viewFlipper.showPrevious();
        // 判断当前的页数是否为初始页，初设页为零
        if (pageCount != 0) {
            pageCount -= 1;
        } else {
            // Mirror of moveLeftToRight: from 0 the index wraps back to 7.
            pageCount = 7;
        }

        // 同样存储页数
        IoTools.saveIntegerInPreferences("pageCount", pageCount, ContextUtil.getInstance());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Main-thread handler used to post the delayed reveal of ImageView_bg.
     */
    Handler handlerTime = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 添加Activity
        MyApplication.addActivity(this);
        context = this;
        // getGuideFlag() is evaluated only for this log line; the hand-off below happens whatever
        // it returns.
        Log.v("showGuide", "getGuideFlag:" + getGuideFlag());
        // 跳转到mainActivity
        Intent intent = new Intent();
        intent.setClass(GuideMainActivity.this,
                MainActivity.class);


        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public boolean onDown(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A leftward swipe longer than 50 px moves forward, while a rightward swipe must be longer
        // than 120 px to move back.
        if (e1.getX() - e2.getX() > 50) {
            // The index stops at 3, so a further forward swipe on the last page changes no page
            // but still runs the visibility check below.
            if (pageCount < 3) {
                pageCount++;
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.left_in));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.left_out));
                viewFlipper.showNext();
            }
            // Landing on page 2 posts runnable to show ImageView_bg 600 ms later; any other page
            // hides the view at once.
            if (pageCount == 2) {
                handlerTime.postDelayed(runnable, 600);
            } else {
                ImageView_bg.setVisibility(View.GONE);
            }
        } else if (e1.getX() - e2.getX() < -120) {
            if (pageCount > 0) {
                pageCount--;
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.right_in));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.right_out));
                viewFlipper.showPrevious();
            }

            if (pageCount == 2) {
                handlerTime.postDelayed(runnable, 600);
            } else {
                ImageView_bg.setVisibility(View.GONE);
            }

        }
        // Returning true marks every fling as consumed, including short ones that met neither
        // threshold.
        return true;

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.v("", "pageCount:" + pageCount);
        // Only a tap on the last page (index 3) does anything; the StartKP value saved here makes
        // getGuideFlag return false from then on.
        if (pageCount == 3) {
            UmEventManager.clickGuideAd(context, "");
            IoTools.saveStringInPreferences(getPackageName() + "StartKP", "1", context);
            Log.v("showGuide", "StartKP111:" + IoTools.getStringInPreferences(getPackageName() + "StartKP", context));
            TjChoiceLogic choiceLogic = new TjChoiceLogic(context);
            String JalvatroAdList = DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "JalvatroAdList"));
            Log.d("NotificationService", "JalvatroAdList:" + JalvatroAdList);
            // An empty JalvatroAdList skips both the ad service and the move to MainActivity.
            if (!JalvatroAdList.equals("")) {
                TjBin tjBin = JsonConvertTools.getAdBin(JalvatroAdList);
                List<TjAtom> atoms = choiceLogic.choiceAdList(tjBin);
                Log.d("NotificationService", "StartNotificationService2-7");
                // When the choice logic returns no ads the service is skipped, but MainActivity is
                // still started below.
                if (atoms.size() != 0) {
                    if (in_image) {
                        UmEventManager.downGuideAd(context, atoms.get(0).getPackageName());
                        Log.d("NotificationService", "StartNotificationService2-8");
                        Intent intent = new Intent(context, PullLoadService.class);
                        // Only the first chosen TjAtom is passed to the service, under the key
                        // single_ad.
                        intent.putExtra("single_ad", atoms.get(0));
                        context.startService(intent);
                        Log.d("NotificationService", "StartNotificationService2-9");
                    }
                }

                Intent intent = new Intent();
                intent.setClass(GuideMainActivity.this,
                        MainActivity.class);
                startActivity(intent);

            }
        }
        // Returning false leaves the tap unconsumed.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 手势识别未初始化时交给默认处理
        if (gestureDetector == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs later on handlerTime; if ImageView_bg is still null, the
                // NullPointerException is caught and only its trace is printed.
                ImageView_bg.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * True only when the stored StartKP string is empty, Wi-Fi is enabled and getADFlag_Push()
     * returns true; the three log lines before it call the same checks again.
     */
    private boolean getGuideFlag() {
        Log.v("showGuide", "Wifi:" + NetTools.isWifiEnable(context));
        Log.v("showGuide", "getADFlag:" + getADFlag_Push());
        Log.v("showGuide", "StartKP:" + IoTools.getStringInPreferences(getPackageName() + "StartKP", context));

        // wifi 并且判断push开关 才展示引导页面
        if (IoTools.getStringInPreferences(getPackageName() + "StartKP", context).equals("") && (NetTools.isWifiEnable(context) && getADFlag_Push()))
            return true;
        else
            return false;
    }

    /**
     * Returns false at once without a connection. Otherwise it is true when the online versionName
     * is non-empty and differs from the installed version name, or, failing that, when the online
     * PushChannelList is non-empty and does not contain this build's UMENG_CHANNEL meta-data
     * value.
     */
    public boolean getADFlag_Push() {
        boolean adFlag = false;
        if (!NetTools.isConnect(context)) {
            return adFlag;
        }

        // 版本
        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        // "NULL" stays as the version when the package lookup fails, so a non-empty online version
        // other than "NULL" then sets the flag.
        String versionName = "NULL";
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 在线参数中的版本
        String UM_versionName = DecoderTools.replaceBlank(MobclickAgent
                .getConfigParams(context, "versionName"));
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
            UM_channelName = DecoderTools
                    .replaceBlank(MobclickAgent.getConfigParams(context,
                            "PushChannelList"));
            Log.v("Channel", "UM_channelName:" + UM_channelName);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // contains is a substring test, so channel "a1" counts as listed in "a10,b2".
        Log.v("Channel", "if:" + UM_channelName.contains(channel));
        try {
            // The version test takes priority: a differing version sets the flag without looking
            // at channels, and any exception in these tests leaves the flag false.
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
}
