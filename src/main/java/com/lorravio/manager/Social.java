/*
 * Static entry points for social and store features, sharing static state about the player and
 * their per-level data. When deBug is true, most of these methods return at once. CacheData_C
 * reconciles locally cached per-level totals from DataManager with the values in userDatas, and
 * rateApp opens this app's store listing.
 */
package com.lorravio.manager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

public class Social {
	
	public static Texture ownHead;
	public static List<Integer> userDatas = new ArrayList<Integer>();
	public static int currentLvUserData;
	public static String userID;
	public static boolean deBug = false;
	
	public static void google() {
		if (deBug) return;
	}
	public static void googlePutData(int lv,int score){
		if (deBug) return;
		
	}
	public static void googleData(int LV){
		if (deBug) return;
		
	}
	
	public static void googlePlus(int i){
	}
	
	//facebook
	public static void facebook() {
		if (deBug) return;
	}
	public static void facebookData(int LV,int data){
		if (deBug) return;
		
	}
	/**
	 * Stores the user ID and empties userDatas. The loop body is empty, so userDatas stays empty
	 * here.
	 */
	public static void CacheData_get(String userID){
		if (deBug) return;
		Social.userID = userID;
		userDatas.clear();
		for (int i = 0; i < DataManager.getInstance().getMaxLv(); i++) {
		
		}
	}
	public static void CacheData_C(){
		if (deBug) return;
		// Runs only when userDatas holds at least one entry per level. Levels are 1-based, so
		// level i reads userDatas at i-1.
		if(userDatas.size() >= DataManager.getInstance().getMaxLv()){
			int allStar;
			int userData;
			for (int i = 1; i < userDatas.size()+1; i++) {
				allStar = DataManager.getInstance().getCacheData(i);
				userData = userDatas.get(i-1);
				if (allStar == 0) {//allStar == 0代表未存储
					continue;//下一关
				}else{
					// A cached total at least as large as the user's value is passed to
					// facebookData. Either branch resets the cache to 0, so each cached level is
					// handled once.
					if (allStar >= userData) {
						Social.facebookData(i, allStar);
						DataManager.getInstance().setCacheData(i, 0);
						continue;//下一关
					}else{
						DataManager.getInstance().setCacheData(i, 0);
						continue;//下一关
					}
				}
			}
		}
		
	}
	public static void facebookGetData(int lv){
		if (deBug) return;
		
	}
	public static void sendEmailIntent(){
		if (deBug) return;
		
	}
	public static void share(){
		if (deBug) return;
		
	}
	public static void invite(){
		if (deBug) return;
		
	}
	public static void evaluation(){
		if (deBug) return;
		Social.rateApp();
		
	}
	/**
	 * Has no deBug check of its own. A missing store app raises ActivityNotFoundException, which
	 * is caught, so nothing happens.
	 */
	public static void rateApp() {
		try {
			String url = "market://details?id="
					+ ((AndroidApplication) Gdx.app).getPackageName();
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			((AndroidApplication) Gdx.app).startActivity(i);
		} catch (ActivityNotFoundException anfe) {
		}
	}
	public static void playVideo(){
		if (deBug) return;
		
	}

}
