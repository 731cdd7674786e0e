/*
 * Reads the JSON array in the asset data/materials.json into a list of MaterialsInfo (ID, name,
 * type, price), one per element in array order; a read or parse failure is rethrown unchecked.
 */
package com.le.utils;

import android.content.Context;

import com.lorravio.actorUtils.MaterialsInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the materials from the asset data/materials.json, in file order.
 */
public class Md5 {
	public static List<MaterialsInfo> Json(Context context) {
		List<MaterialsInfo> infos = new ArrayList<MaterialsInfo>();
		try {
			InputStream in = context.getAssets().open("data/materials.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the whole stream in 4096-byte chunks; read returns -1 at the end, which stops
			// the loop.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			// Each element must carry ID, name, type and price, or getInt or getString throws a
			// JSONException.
			JSONArray array = new JSONArray(out.toString("UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				infos.add(new MaterialsInfo(o.getInt("ID"), o.getString("name"), o.getInt("type"), o.getInt("price")));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return infos;
	}
}
