/*
 * Checks that SharedPreferrenceUtil gives an empty string for an unset key, and that saveString
 * writes to the private preferences file codak_lck_spsn, which the test reads back directly
 * through the Context.
 */
package com.ralrilin.mobile.film.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferrenceUtilTest {

	@Test
	public void savesIntoTheFileTheSunCalculatorReads() {
		Context context = RuntimeEnvironment.getApplication();
		// The map screen geocodes this value, so an unset key must not give null.
		assertEquals("", SharedPreferrenceUtil.getString(context, "Manual_Set_Location"));
		SharedPreferrenceUtil.saveString(context, "Manual_Set_Location", "Rochester");
		assertEquals("Rochester", context.getSharedPreferences("codak_lck_spsn",
				Context.MODE_PRIVATE).getString("Manual_Set_Location", null));
	}
}
