/*
 * Holds one ad response: a count, an info string, a return code and the list of MaterialBean items
 * that XFConsumeUtil works on.
 */
package com.soltetia.cartoon.module.xfad;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 小飞广告
 * 
 */
public class XFAdBean implements Serializable {
	private static final long serialVersionUID = 5709819500094283217L;
	/**
	 * Set on its own; nothing in this class keeps it equal to the size of batchMa.
	 */
	private int batchCnt;// 广告数量
    private String infoCn;
    private String returnCode;

    private ArrayList<MaterialBean> batchMa; // 广告对象

	public int getBatch_cnt() {
		return batchCnt;
	}

	public ArrayList<MaterialBean> getBatch_ma() {
		return batchMa;
	}

	public String getInfo_cn() {
		return infoCn;
	}

	public String getRc() {
		return returnCode;
	}

	public void setBatch_cnt(int batch_cnt) {
		batchCnt = batch_cnt;
	}

	public void setBatch_ma(ArrayList<MaterialBean> batch_ma) {
		batchMa = batch_ma;
	}

	public void setInfo_cn(String info_cn) {
		infoCn = info_cn;
	}

	public void setRc(String rc) {
		this.returnCode = rc;
	}
}
