package com.jalvatro.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.jalvatro.base.model.TjAtom;

/**
 * Stand-in for the Jalvatro ad SDK's download service, started with the chosen ad as the
 * "single_ad" extra. The ad server is not rebuilt: it logs the ad and stops.
 */
public class PullLoadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			TjAtom atom = (TjAtom) intent.getSerializableExtra("single_ad");
			Log.v("PullLoadService", "single_ad:" + (atom == null ? null : atom.getPackageName()));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
