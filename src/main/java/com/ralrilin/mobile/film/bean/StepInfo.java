/*
 * Mutable holder for one run's step durations and flags; the shared defaults work out as 10*60 =
 * 600, 4*60 = 240 and 5*60 = 300.
 */
package com.ralrilin.mobile.film.bean;

import java.io.Serializable;

public class StepInfo implements Serializable {
	/**
	 * These statics are not final, so reassigning one changes the default seen by every reader.
	 */
	public static long DEFAULT_HYPOTIME_MAX = 120;
	public static long DEFAULT_FIXTIME_MAX = 10 * 60;
	public static long DEFAULT_FIXTIME_FIX_MAX = 4 * 60;
	public static long DEFAULT_STOPBATHTIME = 30;
	public static long DEFAULT_RINSETIME = 30;
	public static long DEFAULT_AGENTRINSETIME = 30;
	public static long DEFAULT_WASHTIME = 5 * 60;
	public String customTemperature;
	public long developerTime;
	public long customDeveloperTime;
	public long hypoTime;
	public long fixTime;
	public long stopBathTime;
	public long rinseTime;
	public long agentRinseTime;
	public long washTime;
	public boolean isCustom;
	public boolean isRepidFixer;
}
