/*
 * Exercises the contact screens against the real contact and call-log tables: Address lists
 * contacts and calls them, AddressEdit adds or edits one, and AddressDelete removes the ticked
 * ones. Contacts are seeded through AddressDataManager.SaveAddress, whose arguments run nation id,
 * name, cell, home and office number, then memo. Results are read back from the screens, from
 * CalllogManager, and by counting FIContacts rows. Calls need a call-server stub: either a
 * CallServer the test opens and the @After closes, or CallingTest's one-shot server, which also
 * proves that a tap sends only one request.
 */
package com.calvivia.android.otous.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.core.CallingTest;
import com.calvivia.android.otous.db.FIAddressDBHelper;
import com.calvivia.android.otous.ect.AddressDataManager;
import com.calvivia.android.otous.ect.CalllogManager;
import com.calvivia.android.otous.item.CalllogListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.CallServer;

/** The contact list, the contact editor and contact deletion. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
	/**
	 * Built but never set up; it serves only as a Context for the data managers and the database
	 * helper.
	 */
	private final Activity app = Robolectric.buildActivity(Activity.class).get();
	private AddressDataManager contacts;
	private CallServer server;

	@Before
	public void english() {
		// Language 1 makes the screens show the English texts the assertions expect, so it must be
		// stored before any screen is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("Option", 0).edit().putInt("Language", 1).commit();
		contacts = new AddressDataManager(app, 1);
	}

	@After
	public void stopServer() throws Exception {
		// Only the tests that place a call open a server; closing it frees the port for the next
		// test.
		if (server != null) server.close();
	}

	@Test
	public void contactsAreListedByNameWithFlagAndMemoAndTheHintShowsWhenEmpty() {
		Address empty = Robolectric.buildActivity(Address.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no_list).getVisibility());
		assertTrue(CallTest.text(empty, R.id.tv_no_list).startsWith("Add to an adress book"));

		contacts.SaveAddress(8, "Yuki", "312345678", "", "", "");
		contacts.SaveAddress(2, "Anna", "301234567", "", "", "work");
		Address address = Robolectric.buildActivity(Address.class).setup().get();
		assertEquals(View.GONE, address.findViewById(R.id.tv_no_list).getVisibility());
		// Rows come out sorted by name, Anna before Yuki, whatever the insertion order. Nation 2
		// maps to the germany flag and 8 to the japan flag, and an empty memo reads "No Memo".
		assertRow(address, 0, "Anna", R.drawable.germany, "work");
		assertRow(address, 1, "Yuki", R.drawable.japan, "No Memo");

		RoboMenu menu = new RoboMenu(address);
		address.onCreateOptionsMenu(menu);
		assertEquals("add delete information", menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle() + " " + menu.getItem(2).getTitle());
		// Menu item id 1 is the add entry; it opens the editor with mode "0" and no row id, the
		// same extra the editor helper builds for a new contact.
		shadowOf(address).clickMenuItem(1);
		Intent add = shadowOf(address).getNextStartedActivity();
		assertEquals(AddressEdit.class.getName(), add.getComponent().getClassName());
		assertArrayEquals(new String[] {"0", ""}, add.getStringArrayExtra("Id"));
	}

	@Test
	public void aTapCallsTheOnlyNumberOrTheChosenOneAndLogsTheCall() throws Exception {
		server = new CallServer();
		contacts.SaveAddress(8, "Yuki", "312345678", "", "", "");
		contacts.SaveAddress(2, "Anna", "301234567", "891234567", "401234567", "");
		Address address = Robolectric.buildActivity(Address.class).setup().get();

		// Row 1 is Yuki, who has only a cell number, so the tap dials at once and the call becomes
		// log row 1 with nation code 81.
		list(address).performItemClick(null, 1, 1);
		assertLoggedAfterDial(address, "1", "Yuki", "312345678", "81");

		// Anna has three numbers, so the tap first shows a chooser labelled by kind; item 1 is the
		// home number, logged as row 2 with nation code 49.
		list(address).performItemClick(null, 0, 0);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] {"Cell Phone) 301234567", "Home) 891234567", "Office) 401234567"},
				shadowOf(chooser).getItems());
		shadowOf(chooser).clickOnItem(1);
		assertLoggedAfterDial(address, "2", "Anna", "891234567", "49");
	}

	@Test
	public void aTapDialsTheNumberOfItsOneServerRequest() throws Exception {
		contacts.SaveAddress(8, "Yuki", "312345678", "", "", "");
		contacts.SaveAddress(2, "Anna", "301234567", "891234567", "", "");
		Address address = Robolectric.buildActivity(Address.class).setup().get();

		// No CallServer here: the helper opens its own server on the call port, which answers once
		// and then closes, so a second request from the same tap would fail.
		CallingTest.assertDialsTheAnswerOfOneRequest(address, () -> list(address).performItemClick(null, 1, 1));
		CallingTest.assertDialsTheAnswerOfOneRequest(address, () -> {
			list(address).performItemClick(null, 0, 0);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		});
	}

	@Test
	public void aLongPressOffersEditAndDelete() {
		contacts.SaveAddress(8, "Yuki", "312345678", "", "", "");
		contacts.SaveAddress(2, "Anna", "301234567", "", "", "");
		Address address = Robolectric.buildActivity(Address.class).setup().get();

		// Row 1 is Yuki; editing passes mode "2" with the contact's row id "1".
		AlertDialog menu = longPress(list(address), 1);
		assertArrayEquals(new CharSequence[] {"Edit Contact", "delete"}, shadowOf(menu).getItems());
		shadowOf(menu).clickOnItem(0);
		Intent edit = shadowOf(address).getNextStartedActivity();
		assertArrayEquals(new String[] {"2", "1"}, edit.getStringArrayExtra("Id"));

		// Deleting removes the row from both the list and the table.
		shadowOf(longPress(list(address), 1)).clickOnItem(1);
		assertEquals(1, list(address).getAdapter().getCount());
		assertEquals(1, contactCount());
	}

	@Test
	public void aNewContactTakesItsNationFromNationSelectAndShowsInTheList() {
		AddressEdit editor = editor("0", "");
		type(editor, R.id.address_name_edit, "Yuki");
		editor.findViewById(R.id.address_nation_btn).performClick();
		// The nation button asks NationSelect for a result; the test answers directly with result
		// code 1 and nation Id 8, which the button then shows as Japan.
		IntentForResult select = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(NationSelect.class.getName(), select.intent.getComponent().getClassName());
		shadowOf(editor).receiveResult(select.intent, 1, new Intent().putExtra("Id", 8));
		assertEquals("Japan", CallTest.text(editor, R.id.address_nation_btn));
		type(editor, R.id.address_phone_number_edit, "312345678");
		type(editor, R.id.address_memo_edit, "friend");
		editor.findViewById(R.id.address_ok_btn).performClick();
		// A contact that passes every check closes the editor.
		assertTrue(editor.isFinishing());

		assertRow(Robolectric.buildActivity(Address.class).setup().get(), 0, "Yuki", R.drawable.japan, "friend");
	}

	@Test
	public void editingAContactOrAddingACallLogRowStartsFromTheirData() {
		contacts.SaveAddress(8, "Yuki", "312345678", "", "", "friend");
		// Mode "2" with id "1" loads the stored contact, and saving writes back into that same row
		// rather than adding a new one.
		AddressEdit editor = editor("2", "1");
		assertEquals("Yuki", CallTest.text(editor, R.id.address_name_edit));
		assertEquals("312345678", CallTest.text(editor, R.id.address_phone_number_edit));
		assertEquals("Japan", CallTest.text(editor, R.id.address_nation_btn));
		assertEquals("friend", CallTest.text(editor, R.id.address_memo_edit));
		type(editor, R.id.address_name_edit, "Yuki Sato");
		editor.findViewById(R.id.address_ok_btn).performClick();
		assertEquals("Yuki Sato", new AddressDataManager(app, 1).GetItem("1").getPhone_name());

		new CalllogManager(app, 1).SaveCallLog(2, "301234567", "2026-12-17 09:00:00", "00:10");
		// Mode "1" starts from call-log row 1 instead: with no name in the log, the number also
		// fills the name field, and nation 2 shows as " Germany", leading space included.
		AddressEdit fromLog = editor("1", "1");
		assertEquals("301234567", CallTest.text(fromLog, R.id.address_name_edit));
		assertEquals("301234567", CallTest.text(fromLog, R.id.address_phone_number_edit));
		assertEquals(" Germany", CallTest.text(fromLog, R.id.address_nation_btn));
	}

	@Test
	public void equalFieldsAStoredNumberOrAMissingNameAreRefusedWithAnAlert() {
		contacts.SaveAddress(8, "Yuki", "312345678", "", "", "");

		// The same number in the cell and home fields is refused with its own alert.
		AddressEdit same = filledEditor("Anna", "301234567");
		type(same, R.id.address_home_number_edit, "301234567");
		assertRefused(same, "Phone number", "Cellphone number duplicates home number.");

		// 312345678 is already Yuki's number, so the new contact is refused.
		assertRefused(filledEditor("Anna", "312345678"), "Error", "The number already exists.");
		assertRefused(filledEditor("", "301234567"), "Error", "Name,nation and number are indispensable.");
		// None of the three refused contacts was saved.
		assertEquals(1, contactCount());
	}

	@Test
	public void deletionRemovesExactlyTheCheckedRowsAndCancelNone() {
		contacts.SaveAddress(8, "Yuki", "312345678", "", "", "");
		contacts.SaveAddress(2, "Anna", "301234567", "", "", "");
		contacts.SaveAddress(2, "Ben", "301234568", "", "", "");

		// Cancel after ticking a row must leave all three contacts in place.
		AddressDelete cancelled = Robolectric.buildActivity(AddressDelete.class).setup().get();
		checkRow((ListView) cancelled.findViewById(R.id.delete_lv), 0);
		cancelled.findViewById(R.id.delete_cancle_btn).performClick();
		assertEquals(3, contactCount());

		AddressDelete one = Robolectric.buildActivity(AddressDelete.class).setup().get();
		checkRow((ListView) one.findViewById(R.id.delete_lv), 0);
		one.findViewById(R.id.delete_ok_btn).performClick();
		assertEquals(2, contactCount());
		// Row 0 is Anna in name order; Ben keeps id 3, so ids are not renumbered after a delete.
		assertEquals("Ben", new AddressDataManager(app, 1).GetItem("3").getPhone_name());

		AddressDelete all = Robolectric.buildActivity(AddressDelete.class).setup().get();
		((CheckBox) all.findViewById(R.id.check_all)).setChecked(true);
		// The select-all box ticks every row, so OK empties the table.
		all.findViewById(R.id.delete_ok_btn).performClick();
		assertEquals(0, contactCount());
	}

	/**
	 * Builds the row view at the given position and ticks its check box; this is how the delete
	 * tests select rows.
	 */
	static void checkRow(ListView list, int position) {
		((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.check)).setChecked(true);
	}

	static AlertDialog longPress(ListView list, int position) {
		// Calls the listener directly with no row view. It must return true, consuming the press,
		// and the dialog it opened is then the latest alert.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, position, position));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The dial the screen started goes to the server's number; its return logs the call as row id. */
	static void assertLoggedAfterDial(Activity screen, String id, String name, String number, String nation) {
		IntentForResult dial = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CALL, dial.intent.getAction());
		assertTrue(dial.intent.getDataString().matches("tel:0707\\d{7}"));
		// Returning RESULT_OK from the dial is what makes the screen write the call-log row, so
		// the row is read only after this.
		shadowOf(screen).receiveResult(dial.intent, Activity.RESULT_OK, null);
		// Reads the row by id through a new CalllogManager, so the check sees what reached the
		// database.
		CalllogListItem last = new CalllogManager(screen, 1).GetItem(id);
		assertEquals(name, last.getPhone_name());
		assertEquals(number, last.getPhone_numb());
		assertEquals(nation, last.getNation_cd());
	}

	/**
	 * Returns a new-contact editor with the name, nation Id 2 and cell number filled in, left open
	 * for the caller to add more and save.
	 */
	private AddressEdit filledEditor(String name, String phone) {
		AddressEdit editor = editor("0", "");
		type(editor, R.id.address_name_edit, name);
		editor.findViewById(R.id.address_nation_btn).performClick();
		// Answers the nation request the button just started, with result code 1 and nation Id 2.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, 1, new Intent().putExtra("Id", 2));
		type(editor, R.id.address_phone_number_edit, phone);
		return editor;
	}

	/**
	 * After OK, the alert must be showing and the editor must stay open.
	 */
	private static void assertRefused(AddressEdit editor, String title, String message) {
		editor.findViewById(R.id.address_ok_btn).performClick();
		CallTest.assertAlert(title, message);
		assertFalse(editor.isFinishing());
	}

	private AddressEdit editor(String mode, String id) {
		// The "Id" extra is a pair of mode, then row id; "0" with an empty id opens a blank
		// editor.
		Intent intent = new Intent(app, AddressEdit.class).putExtra("Id", new String[] {mode, id});
		return Robolectric.buildActivity(AddressEdit.class, intent).setup().get();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private long contactCount() {
		// Counts FIContacts rows straight from the database, apart from any screen's list.
		return DatabaseUtils.queryNumEntries(new FIAddressDBHelper(app).getReadableDatabase(), "FIContacts");
	}

	private static ListView list(Address address) {
		return (ListView) address.findViewById(R.id.address_lv);
	}

	private static void assertRow(Address address, int position, String name, int flag, String memo) {
		// Builds the row view fresh from the adapter, so no layout pass is needed.
		View row = list(address).getAdapter().getView(position, null, list(address));
		assertEquals(name, ((TextView) row.findViewById(R.id.address_name)).getText().toString());
		// The flag is checked by the drawable resource it was created from.
		assertEquals(flag, shadowOf(((ImageView) row.findViewById(R.id.address_flag)).getDrawable()).getCreatedFromResId());
		assertEquals(memo, ((TextView) row.findViewById(R.id.it_address_memo)).getText().toString());
	}
}
