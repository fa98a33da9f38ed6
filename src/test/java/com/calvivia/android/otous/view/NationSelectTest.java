/*
 * Checks the nation list in its two modes. Started plainly, it shows fifteen rows of flag, label
 * and service text, and a tap finishes it with the tapped position as its result. Started with the
 * flag extra set to 0, a tap leaves it open.
 */
package com.calvivia.android.otous.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.otous.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nation list, in selection mode and in Settings' view-only mode. */
@RunWith(RobolectricTestRunner.class)
public class NationSelectTest {
	/**
	 * Expected row labels in row order, compared verbatim, so the leading spaces on some entries
	 * are part of what the list must show.
	 */
	static final String[] ROWS = {" Netherlands (31)", "Taiwan (886)", " Germany (49)", "Malaysia (60)", "America (1)",
			"Singapore (65)", "U.K (44)", " Italy (39)", "Japan (81)", "China (86)", "Canada (1)", "Thailand (66)",
			" France (33)", " Australia (61)", "Hongkong (852)"};
	/**
	 * Drawable each row's flag must have been loaded from, indexed like ROWS.
	 */
	static final int[] FLAGS = {R.drawable.netherlands, R.drawable.taiwan, R.drawable.germany, R.drawable.malaysia,
			R.drawable.usa, R.drawable.singapore, R.drawable.uk, R.drawable.italy, R.drawable.japan, R.drawable.china,
			R.drawable.canada, R.drawable.thailand, R.drawable.france, R.drawable.australia, R.drawable.hongkong};
	/**
	 * Picks the expected detail text for row i: true expects the mobile variant, false the
	 * wired-only one.
	 */
	static final boolean[] MOBILE = {false, false, false, false, true, true, false, false, false, true, true, true,
			false, false, true};

	@Before
	public void english() {
		// commit writes synchronously, so Language 1 is stored before the activity is built and
		// reads it; the detail texts asserted below are the ones for that value.
		RuntimeEnvironment.getApplication().getSharedPreferences("Option", 0).edit().putInt("Language", 1).commit();
	}

	@Test
	public void listsFifteenNationsAndATapReturnsItsId() {
		NationSelect select = Robolectric.buildActivity(NationSelect.class).setup().get();
		ListView list = (ListView) select.findViewById(R.id.nation_list);
		assertEquals(15, list.getAdapter().getCount());
		for (int i = 0; i < 15; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(FLAGS[i], shadowOf(((ImageView) row.findViewById(R.id.flag)).getDrawable()).getCreatedFromResId());
			assertEquals(ROWS[i], ((TextView) row.findViewById(R.id.nation_name)).getText().toString());
			assertEquals(MOBILE[i] ? "Wired phone & mobile" : "Wired phone",
					((TextView) row.findViewById(R.id.nation_detail)).getText().toString());
		}

		// Tapping position 8 with id 8 must give result code 1 (Activity.RESULT_FIRST_USER, not
		// RESULT_OK, which is -1) and the same 8 in the Id extra.
		list.performItemClick(null, 8, 8);
		assertEquals(1, shadowOf(select).getResultCode());
		assertEquals(8, shadowOf(select).getResultIntent().getIntExtra("Id", -1));
		assertTrue(select.isFinishing());
	}

	@Test
	public void fromSettingsTheListIsViewOnly() {
		// The flag extra 0 is what Option puts on the intent from its nation row, and it switches
		// the list to view-only.
		Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), NationSelect.class).putExtra("flag", 0);
		NationSelect select = Robolectric.buildActivity(NationSelect.class, fromSettings).setup().get();
		assertEquals("Coounty", CallTest.text(select, R.id.nation_select_title));
		((ListView) select.findViewById(R.id.nation_list)).performItemClick(null, 8, 8);
		// The same tap as in the first test sets no result and leaves the activity running.
		assertFalse(select.isFinishing());
	}
}
