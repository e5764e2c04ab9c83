/*
 * Holds two int switches, enableLog and enableAdLog, with plain getters and setters and no logic.
 * Both read 0 when never set, and any int is accepted.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class LogConfig implements Serializable {

	private static final long serialVersionUID = -6784818812765719776L;
	
	private int enableLog;
	private int enableAdLog;

	public int getEnableLog() {
		return enableLog;
	}

	public void setEnableLog(int enableLog) {
		this.enableLog = enableLog;
	}

	public int getEnableAdLog() {
		return enableAdLog;
	}

	public void setEnableAdLog(int enableAdLog) {
		this.enableAdLog = enableAdLog;
	}
	
}
