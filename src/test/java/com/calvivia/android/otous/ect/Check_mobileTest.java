/*
 * Checks Check_mobile on its own. Check tells whether a number is refused under its nation code.
 * Check_other_num strips a leading carrier prefix. filter_nation_code strips a leading nation code
 * and records in nation_id which branch matched.
 */
package com.calvivia.android.otous.ect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The number rules behind the free call (wired-only nations) and the contact pick (prefixes and nation codes). */
@RunWith(RobolectricTestRunner.class)
public class Check_mobileTest {
	/**
	 * Only a Context is needed, so a bare Activity serves.
	 */
	private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void mobilePrefixesOfWiredOnlyNationsAreRefused() {
		// true means refused: under code 1 the number starting 242 is refused and the one starting
		// 212 passes, under 44 a number starting 7 is refused, and under 86 this number passes.
		assertTrue(new Check_mobile(screen, "1", "2425550100").Check());
		assertFalse(new Check_mobile(screen, "1", "2125550100").Check());
		assertTrue(new Check_mobile(screen, "44", "7700900123").Check());
		assertFalse(new Check_mobile(screen, "44", "2079460123").Check());
		assertFalse(new Check_mobile(screen, "86", "13812345678").Check());
	}

	@Test
	public void carrierPrefixesAreCutAndEveryNationCodeBranchIsFound() {
		Check_mobile cm = new Check_mobile(screen, "", "");
		// The leading "001" is cut, leaving "12125550100"; a number with no known prefix comes
		// back unchanged.
		assertEquals("12125550100", cm.Check_other_num("00112125550100"));
		assertEquals("0212345678", cm.Check_other_num("0212345678"));

		assertEquals("2125550100", cm.filter_nation_code("12125550100"));
		// Each matched code sets its own nation_id: 1 gives 4, 886 gives 1 and 852 gives 14.
		assertEquals(4, cm.nation_id);
		assertEquals("223456789", cm.filter_nation_code("886223456789"));
		assertEquals(1, cm.nation_id);
		assertEquals("21234567", cm.filter_nation_code("85221234567"));
		assertEquals(14, cm.nation_id);

		// A fresh instance, so no nation_id carries over from the calls above; no code matches
		// "99123", so it comes back whole with nation_id -1.
		Check_mobile unknown = new Check_mobile(screen, "", "");
		assertEquals("99123", unknown.filter_nation_code("99123"));
		assertEquals(-1, unknown.nation_id);
	}
}
