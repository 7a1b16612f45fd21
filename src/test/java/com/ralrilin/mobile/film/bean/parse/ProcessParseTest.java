/*
 * Checks ProcessParse.parseProcess against the table ProcessingFilmSelectActivity reads, and
 * against small JSON strings built here with one part missing or wrong. The constants build those
 * strings: NAMES and TEMPERATURES fill chemicals 1 to 7, ENTRY is one film's times, and TRAY holds
 * the tray films. The second test fixes where parsing stops on each fault, since the parser
 * returns a partly filled ProcessConfig instead of throwing.
 */
package com.ralrilin.mobile.film.bean.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrilin.mobile.film.activity.rotateselection.ProcessingFilmSelectActivity;
import com.ralrilin.mobile.film.bean.process.ProcessConfig;
import com.ralrilin.mobile.film.bean.process.ProcessingTimeData;
import com.ralrilin.mobile.film.bean.process.ProcessingTimeEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProcessParseTest {

	/**
	 * Chemical numbers 1 to 7 as string keys, with placeholder names.
	 */
	private static final String NAMES = "\"ChemicalNames\":{\"1\":\"A\",\"2\":\"B\",\"3\":\"C\",\"4\":\"D\",\"5\":\"E\",\"6\":\"F\",\"7\":\"G\"}";
	private static final String TEMPERATURES = "\"Temperature\":{\"1\":\"t1\",\"2\":\"t2\",\"3\":\"t3\",\"4\":\"t4\",\"5\":\"t5\",\"6\":\"t6\",\"7\":\"t7\"}";
	/**
	 * One film's entry: a 60 s time for chemical 1 and an Additional_Steps block.
	 */
	private static final String ENTRY = "{\"Times\":{\"1\":\"60\"},\"Additional_Steps\":{\"Comments\":\"N/A\",\"Time\":\"0\"}}";
	/**
	 * Uses the three tray film constants, matching the three tray entries the real table has.
	 */
	private static final String TRAY = "\"Tray\":{" + entry(ProcessingTimeData.TRAY_T_MAX_100, ENTRY) + ","
			+ entry(ProcessingTimeData.TRAY_T_MAX_400, ENTRY) + "," + entry(ProcessingTimeData.TRAY_TRI_X_320, ENTRY) + "}";

	private static String entry(String film, String times) {
		return "\"" + film + "\":" + times;
	}

	@Test
	public void parsesTheSelectionScreensProcessingTable() throws Exception {
		// getJson is private and is reached by reflection; the activity is only built, so its
		// onCreate has not run.
		Method getJson = ProcessingFilmSelectActivity.class.getDeclaredMethod("getJson");
		getJson.setAccessible(true);
		String json = (String) getJson.invoke(Robolectric.buildActivity(ProcessingFilmSelectActivity.class).get());
		ProcessConfig config = new ProcessParse().parseProcess(json);

		// List indexes start at 0 and chemical keys at 1: index 5 is chemical 6.
		assertEquals("D-76 Developer (1:1)", config.chemicalNamesList.get(5));
		assertEquals("24°C (75°F)", config.temperatureList.get(3));
		assertEquals(7, config.temperatureList.size());
		assertEquals(Arrays.asList("Tray", "Small Tank"), config.processingTime.processingTimeNames);
		assertEquals(3, config.processingTime.taryprocessingTimeData.processingTimeEntryNamas.size());
		// times is keyed by chemical number, not position: TRI-X 400 holds five times yet has key
		// 6, the 585 s the selection screen uses.
		assertEquals(195, (int) config.processingTime.taryprocessingTimeData.processingTimeEntryMap.get(ProcessingTimeData.TRAY_TRI_X_320).times.get(3));
		ProcessingTimeEntry triX = config.processingTime.smallTankProcessingTimeData.processingTimeEntryMap.get(ProcessingTimeData.TANK_TRI_X_400);
		assertEquals(4, config.processingTime.smallTankProcessingTimeData.processingTimeEntryNamas.size());
		assertEquals(585, (int) triX.times.get(6));
		assertEquals(5, triX.times.size());
		assertEquals("9.75", triX.Time);
		assertTrue(triX.Comments.startsWith("Also D-76"));
	}

	@Test
	public void missingPartsLeaveThePartlyFilledConfig() {
		ProcessParse parse = new ProcessParse();
		// One missing top-level section: nothing is filled.
		ProcessConfig noTemperature = parse.parseProcess("{" + NAMES + ",\"FinalSteps\":{},\"ProcessingTime\":{}}");
		assertTrue(noTemperature.chemicalNamesList.isEmpty());
		assertNull(noTemperature.processingTime);
		// A missing chemical number stops the names there and leaves the temperatures empty.
		ProcessConfig shortNames = parse.parseProcess("{\"ChemicalNames\":{\"1\":\"A\",\"2\":\"B\"}," + TEMPERATURES
				+ ",\"FinalSteps\":{},\"ProcessingTime\":{}}");
		assertEquals(Arrays.asList("A", "B"), shortNames.chemicalNamesList);
		assertTrue(shortNames.temperatureList.isEmpty());
		// Without Small Tank no method name is listed and no data is kept.
		ProcessConfig noTank = parse.parseProcess("{" + NAMES + "," + TEMPERATURES + ",\"FinalSteps\":{},\"ProcessingTime\":{" + TRAY + "}}");
		assertEquals(7, noTank.temperatureList.size());
		assertTrue(noTank.processingTime.processingTimeNames.isEmpty());
		assertNull(noTank.processingTime.taryprocessingTimeData);
		// A time that is not a number keeps the times read before it and leaves the step unset.
		String badEntry = "{\"Times\":{\"1\":\"60\",\"2\":\"x\"},\"Additional_Steps\":{\"Comments\":\"c\",\"Time\":\"0\"}}";
		// All four small-tank films are given, so only the bad TRI-X 400 entry differs.
		String tank = "\"Small Tank\":{" + entry(ProcessingTimeData.TANK_T_MAX_100, ENTRY) + ","
				+ entry(ProcessingTimeData.TANK_T_MAX_400, ENTRY) + "," + entry(ProcessingTimeData.TANK_TRI_X_320, ENTRY) + ","
				+ entry(ProcessingTimeData.TANK_TRI_X_400, badEntry) + "}";
		ProcessingTimeEntry bad = parse.parseProcess("{" + NAMES + "," + TEMPERATURES + ",\"FinalSteps\":{},\"ProcessingTime\":{"
				+ TRAY + "," + tank + "}}").processingTime.smallTankProcessingTimeData.processingTimeEntryMap.get(ProcessingTimeData.TANK_TRI_X_400);
		// The 60 s for chemical 1 stays, the x for chemical 2 ends the times, and Comments stays
		// null though the entry gives c.
		assertEquals(1, bad.times.size());
		assertNull(bad.Comments);
		// Malformed JSON gives an empty config.
		assertTrue(parse.parseProcess("not json").chemicalNamesList.isEmpty());
	}
}
