package com.lorravio.actorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A queued customer: figure (index into Constant.peopleName), patience in seconds, place in its
 * wave (kept, not read) and demands.
 */
public class NpcInfo {
	private int index;
	private int waitTime;
	private int num;
	private ArrayList<DemandInfo> demandInfos;

	public NpcInfo(int index, int waitTime, int num, ArrayList<DemandInfo> demandInfos) {
		this.index = index;
		this.waitTime = waitTime;
		this.num = num;
		this.demandInfos = demandInfos;
	}

	public int getIndex() {
		return index;
	}

	public int getWaitTime() {
		return waitTime;
	}

	public List<DemandInfo> getDemandInfos() {
		return demandInfos;
	}
}
