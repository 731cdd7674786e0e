package com.jalvatro.base.logic;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jalvatro.base.model.TjAtom;
import com.jalvatro.base.model.TjBin;

/**
 * Stand-in for the Jalvatro ad SDK's ad choice: of the ads in the list it keeps, in order, those
 * whose app is not installed on this device yet (this app included).
 */
public class TjChoiceLogic {
	private Context context;

	public TjChoiceLogic(Context context) {
		this.context = context;
	}

	public List<TjAtom> choiceAdList(TjBin bin) {
		List<TjAtom> atoms = new ArrayList<TjAtom>();
		PackageManager pm = context.getPackageManager();
		for (TjAtom atom : bin.atoms) {
			try {
				pm.getPackageInfo(atom.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				atoms.add(atom);
			}
		}
		return atoms;
	}
}
