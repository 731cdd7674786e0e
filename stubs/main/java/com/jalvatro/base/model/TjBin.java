package com.jalvatro.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Jalvatro ad SDK's ad list, as JsonConvertTools.getAdBin parses it.
 */
public class TjBin {
	public final List<TjAtom> atoms = new ArrayList<TjAtom>();
}
