/*
 * Exercises Callog, the call history, and CallLogDelete against the real FICallLog table. Rows are
 * seeded through CalllogManager.SaveCallLog with nation id, number, start time and call time. Row
 * display, calling again, the long-press menu and deletion are read back from the screens and the
 * table. Calls use either a CallServer opened in the test or CallingTest's one-shot server,
 * together with AddressTest's helpers.
 */
package com.calvivia.android.otous.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.core.CallingTest;
import com.calvivia.android.otous.db.FICallLogDBHelper;
import com.calvivia.android.otous.ect.AddressDataManager;
import com.calvivia.android.otous.ect.CalllogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import stubs.CallServer;

/** The call history and call-history deletion. */
@RunWith(RobolectricTestRunner.class)
public class CallogTest {
	/**
	 * Never set up; it is only a Context for the managers and the database helper.
	 */
	private final Activity app = Robolectric.buildActivity(Activity.class).get();
	private CalllogManager log;

	@Before
	public void english() {
		// Stores English as the language, since every assertion expects English texts.
		RuntimeEnvironment.getApplication().getSharedPreferences("Option", 0).edit().putInt("Language", 1).commit();
		log = new CalllogManager(app, 1);
	}

	@Test
	public void rowsNewestFirstWithFlagNameNumberStartAndCallTimeOrTheMessageWhenEmpty() {
		Callog empty = Robolectric.buildActivity(Callog.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_calllog_no_list).getVisibility());
		assertEquals("No phone record", CallTest.text(empty, R.id.tv_calllog_no_list));

		// A contact with Yuki's number, so that row shows a name rather than its number.
		new AddressDataManager(app, 1).SaveAddress(8, "Yuki", "312345678", "", "", "");
		log.SaveCallLog(8, "312345678", "2026-12-17 09:00:00", "00:10");
		log.SaveCallLog(2, "301234567", "2026-12-17 10:00:00", "01:05");
		Callog callog = Robolectric.buildActivity(Callog.class).setup().get();
		assertEquals(View.GONE, callog.findViewById(R.id.tv_calllog_no_list).getVisibility());
		// Row 0 is the call started at 10:00, the later of the two, so the list runs newest first.
		View newest = list(callog).getAdapter().getView(0, null, list(callog));
		assertEquals(R.drawable.germany, shadowOf(((ImageView) newest.findViewById(R.id.calllog_flag)).getDrawable()).getCreatedFromResId());
		// No contact holds this number, so the name field repeats the number.
		assertEquals("301234567", text(newest, R.id.calllog_name));
		assertEquals("301234567", text(newest, R.id.calllog_num));
		assertEquals("2026-12-17 10:00:00", text(newest, R.id.calllog_time));
		// The stored call time appears after the "call time : " label.
		assertEquals("call time : 01:05", text(newest, R.id.calllog_use_time));
		assertEquals("Yuki", text(list(callog).getAdapter().getView(1, null, list(callog)), R.id.calllog_name));

		RoboMenu menu = new RoboMenu(callog);
		callog.onCreateOptionsMenu(menu);
		assertEquals("delete information", menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle());
	}

	@Test
	public void aTapCallsTheRowsNumberAgainAndLogsIt() throws Exception {
		log.SaveCallLog(2, "301234567", "2026-12-17 10:00:00", "01:05");
		// The server closes with the block, freeing its port.
		try (CallServer server = new CallServer()) {
			Callog callog = Robolectric.buildActivity(Callog.class).setup().get();
			list(callog).performItemClick(null, 0, 0);
			// The redial is logged as row 2 after row 1, and its name falls back to the number.
			AddressTest.assertLoggedAfterDial(callog, "2", "301234567", "301234567", "49");
		}
	}

	@Test
	public void aTapDialsTheNumberOfItsOneServerRequest() throws Exception {
		log.SaveCallLog(2, "301234567", "2026-12-17 10:00:00", "01:05");
		Callog callog = Robolectric.buildActivity(Callog.class).setup().get();
		// The helper's server answers one request and then closes, so the tap must ask only once.
		CallingTest.assertDialsTheAnswerOfOneRequest(callog, () -> list(callog).performItemClick(null, 0, 0));
	}

	@Test
	public void aLongPressOffersAddToContactsForUnnamedRowsAndDeleteAndPlacesNoCall() {
		new AddressDataManager(app, 1).SaveAddress(8, "Yuki", "312345678", "", "", "");
		log.SaveCallLog(8, "312345678", "2026-12-17 09:00:00", "00:10");
		log.SaveCallLog(2, "301234567", "2026-12-17 10:00:00", "01:05");
		Callog callog = Robolectric.buildActivity(Callog.class).setup().get();

		// Row 1, the call to Yuki, has a contact, so only delete is offered.
		assertArrayEquals(new CharSequence[] {"delete"}, shadowOf(AddressTest.longPress(list(callog), 1)).getItems());
		AlertDialog unnamed = AddressTest.longPress(list(callog), 0);
		assertArrayEquals(new CharSequence[] {"Add to contact number", "delete"}, shadowOf(unnamed).getItems());
		// A long press only opens the menu; no call is started.
		assertNull(shadowOf(callog).getNextStartedActivity());

		shadowOf(unnamed).clickOnItem(0);
		Intent add = shadowOf(callog).getNextStartedActivity();
		assertEquals(AddressEdit.class.getName(), add.getComponent().getClassName());
		// Mode "1" with log row id "2" opens the editor filled from that call, which AddressTest
		// checks from the editor's side.
		assertArrayEquals(new String[] {"1", "2"}, add.getStringArrayExtra("Id"));

		shadowOf(AddressTest.longPress(list(callog), 0)).clickOnItem(1);
		// Deleting from the menu removes the row from both the list and the table.
		assertEquals(1, list(callog).getAdapter().getCount());
		assertEquals(1, logCount());
	}

	@Test
	public void deletionRemovesExactlyTheCheckedRowsAndCancelNone() {
		log.SaveCallLog(8, "312345678", "2026-12-17 09:00:00", "00:10");
		log.SaveCallLog(2, "301234567", "2026-12-17 10:00:00", "01:05");
		log.SaveCallLog(2, "301234568", "2026-12-17 11:00:00", "02:00");

		// Cancel with a ticked row leaves all three rows.
		CallLogDelete cancelled = Robolectric.buildActivity(CallLogDelete.class).setup().get();
		AddressTest.checkRow((ListView) cancelled.findViewById(R.id.delete_lv), 0);
		cancelled.findViewById(R.id.delete_cancle_btn).performClick();
		assertEquals(3, logCount());

		CallLogDelete one = Robolectric.buildActivity(CallLogDelete.class).setup().get();
		AddressTest.checkRow((ListView) one.findViewById(R.id.delete_lv), 0);
		one.findViewById(R.id.delete_ok_btn).performClick();
		assertEquals(2, logCount());
		// Row 0, the newest call with id 3, is gone; the row with id 2 keeps both its number and
		// its id.
		assertEquals("301234567", log.GetItem("2").getPhone_numb());

		CallLogDelete all = Robolectric.buildActivity(CallLogDelete.class).setup().get();
		((CheckBox) all.findViewById(R.id.check_all)).setChecked(true);
		// Select all, then OK, empties the table.
		all.findViewById(R.id.delete_ok_btn).performClick();
		assertEquals(0, logCount());
	}

	private long logCount() {
		// Counts rows straight in the table, apart from any screen.
		return DatabaseUtils.queryNumEntries(new FICallLogDBHelper(app).getReadableDatabase(), "FICallLog");
	}

	private static ListView list(Callog callog) {
		return (ListView) callog.findViewById(R.id.call_list_view);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
