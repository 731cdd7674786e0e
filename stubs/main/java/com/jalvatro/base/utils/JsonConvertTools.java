package com.jalvatro.base.utils;

import org.json.JSONArray;
import org.json.JSONException;

import com.jalvatro.base.model.TjAtom;
import com.jalvatro.base.model.TjBin;

/**
 * Stand-in for the Jalvatro ad SDK's JSON helpers. The ad list (the online parameter
 * "JalvatroAdList") is a JSON array of ads: [{"packageName": "..."}, ...].
 */
public class JsonConvertTools {

	/** The ads in json; an empty list when it is not such an array. */
	public static TjBin getAdBin(String json) {
		TjBin bin = new TjBin();
		try {
			JSONArray ads = new JSONArray(json);
			for (int i = 0; i < ads.length(); i++) {
				bin.atoms.add(new TjAtom(ads.getJSONObject(i).getString("packageName")));
			}
		} catch (JSONException e) {
			bin.atoms.clear();
		}
		return bin;
	}
}
