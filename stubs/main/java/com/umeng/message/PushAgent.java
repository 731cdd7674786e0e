package com.umeng.message;

import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Umeng push SDK. The push service is not rebuilt: enabling it registers this
 * device with a token made here (a random UUID), kept in the app's SharedPreferences and handed to
 * the callback; no message ever arrives.
 */
public class PushAgent {
	private SharedPreferences prefs;

	private PushAgent(Context context) {
		prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	public void onAppStart() {
	}

	public void enable() {
		enable(null);
	}

	public void enable(IUmengRegisterCallback callback) {
		SharedPreferences.Editor editor = prefs.edit().putBoolean("enabled", true);
		if (!isRegistered()) {
			editor.putString("registrationId", UUID.randomUUID().toString());
		}
		editor.commit();
		if (callback != null) {
			callback.onRegistered(getRegistrationId());
		}
	}

	public static void sendSoTimeout(Context context, int timeout) {
	}

	public boolean isEnabled() {
		return prefs.getBoolean("enabled", false);
	}

	public boolean isRegistered() {
		return getRegistrationId().length() > 0;
	}

	/** The token of this device, or "" before registration. */
	public String getRegistrationId() {
		return prefs.getString("registrationId", "");
	}
}
