/*
 * Drives the Call dial pad in English: typing, the nation shown on opening or picked in
 * NationSelect along with that nation's local time, the call key, and a number taken from the
 * phone's contacts. The call key needs a call-server stub, either a CallServer opened by the test
 * and closed after it, or CallingTest's one-shot server. The package-visible helpers type, text
 * and assertAlert are also used by AddressTest.
 */
package com.calvivia.android.otous.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.core.CallingTest;
import com.calvivia.android.otous.ect.CalllogManager;
import com.calvivia.android.otous.item.CalllogListItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.CallServer;
import stubs.ContactsProvider;

/** The dial pad, the nation choice on the pad, the free call and a number from the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
	private CallServer server;

	@Before
	public void english() {
		// Stores English as the language before any screen starts, since every assertion expects
		// English texts.
		RuntimeEnvironment.getApplication().getSharedPreferences("Option", 0).edit().putInt("Language", 1).commit();
	}

	@After
	public void stopServer() throws Exception {
		if (server != null) server.close();
	}

	@Test
	public void keysAppendBackDeletesOneLongPressClears() {
		Call call = start();
		type(call, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3, R.id.btn_num_4, R.id.btn_num_5, R.id.btn_num_6,
				R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9, R.id.btn_num_0, R.id.btn_num_star, R.id.btn_num_sharp);
		// All twelve keys append in order, star and sharp included.
		assertEquals("1234567890*#", text(call, R.id.txt_phone_num));
		call.findViewById(R.id.back_space).performClick();
		assertEquals("1234567890*", text(call, R.id.txt_phone_num));
		// A long press on back space clears the whole number, where a click removed only the last
		// character.
		call.findViewById(R.id.back_space).performLongClick();
		assertEquals("", text(call, R.id.txt_phone_num));
	}

	@Test
	public void padOpensOnNationZeroOrOnTheLastLoggedCallsNation() {
		// With an empty call log the pad opens on nation 0: code 31, " Netherlands" and a clock at
		// GMT+01:00.
		assertNation(start(), "31", " Netherlands", "GMT+01:00");

		new CalllogManager(RuntimeEnvironment.getApplication(), 1).SaveCallLog(8, "312345678", "2026-12-17 09:00:00", "00:10");
		// After a call logged with nation 8, the pad opens on that call's nation instead.
		assertNation(start(), "81", "Japan", "GMT+09:00");
	}

	@Test
	public void nationChosenInNationSelectShowsOnThePad() {
		Call call = start();
		// Id 13 comes back as code 61, " Australia" and GMT+11:00.
		chooseNation(call, 13);
		assertNation(call, "61", " Australia", "GMT+11:00");
	}

	@Test
	public void callKeyDialsTheServersNumberAndLogsTheCallOnReturn() throws Exception {
		server = new CallServer();
		Call call = start();
		type(call, R.id.btn_num_2, R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3);
		call.findViewById(R.id.btn_call).performClick();

		IntentForResult dial = shadowOf(call).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CALL, dial.intent.getAction());
		assertTrue(dial.intent.getData().toString().matches("tel:0707\\d{7}"));
		// Request code 2 marks the dial, and its return with RESULT_OK writes the log row.
		assertEquals(2, dial.requestCode);
		shadowOf(call).receiveResult(dial.intent, Activity.RESULT_OK, null);

		CalllogListItem logged = new CalllogManager(call, 1).GetItem("1");
		// The first logged call is row 1; the number is stored without the nation code, which goes
		// to its own column along with the name of the pad's nation.
		assertEquals("20123", logged.getPhone_numb());
		assertEquals("31", logged.getNation_cd());
		assertEquals(" Netherlands", logged.getNation_nm());
		assertTrue(logged.getCall_start_time().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// The dial returns at once here, and the stored call time is expected to be 00:00.
		assertEquals("00:00", logged.getCall_end_time());
	}

	@Test
	public void callKeyDialsTheNumberOfItsOneServerRequest() throws Exception {
		Call call = start();
		type(call, R.id.btn_num_2);
		// One digit is enough to pass the empty-number check; the helper's server answers once and
		// then closes.
		CallingTest.assertDialsTheAnswerOfOneRequest(call, () -> call.findViewById(R.id.btn_call).performClick());
	}

	@Test
	public void emptyNumberOrWiredOnlyMobileOrServerDownGiveAnAlertAndNoCall() throws Exception {
		Call call = start();
		// An empty pad is refused before any server is asked.
		call.findViewById(R.id.btn_call).performClick();
		assertAlert("Phone number", " please enter your phone number");

		call.findViewById(R.id.btn_num_2).performClick();
		// No server is running yet, so the call ends in the network error alert.
		call.findViewById(R.id.btn_call).performClick();
		assertAlert("Network Error", "Please check a wifi or 3G connection");

		server = new CallServer();
		// The 2 typed above is still on the pad, so it is cleared before nation 8 is tried with a
		// number starting 90, which is refused for that nation.
		chooseNation(call, 8);
		call.findViewById(R.id.back_space).performLongClick();
		type(call, R.id.btn_num_9, R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2);
		call.findViewById(R.id.btn_call).performClick();
		// The refusal is this alert, compared text for text.
		assertAlert("전화번호", "해당 국가는 유선 전화통화만 가능합니다.");

		// Goes through every activity the screen started and checks that none of them was a call.
		for (Intent started; (started = shadowOf(call).getNextStartedActivity()) != null; ) {
			assertNotEquals(Intent.ACTION_CALL, started.getAction());
		}
	}

	@Test
	public void pickedContactLosesItsInternationalPrefixAndSetsTheNation() throws Exception {
		// Registers the contacts provider stub so that the test's insert and the screen's lookup
		// both reach it.
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITY);
		Call call = start();

		// The leading 00700 is cut, then 81 is read as the nation code, so the pad gets 3123456
		// and Japan.
		pick(call, "00700813123456");
		assertEquals("3123456", text(call, R.id.txt_phone_num));
		assertEquals("81", text(call, R.id.txt_nation_code));
		assertEquals("Japan", text(call, R.id.selected_nation));
		server = new CallServer();
		call.findViewById(R.id.btn_call).performClick();
		shadowOf(call).receiveResult(shadowOf(call).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		// The call is logged under the nation that the pick set.
		assertEquals("81", new CalllogManager(call, 1).GetItem("1").getNation_cd());

		// A second pick replaces the nation: 61 gives Australia and leaves 212345678.
		pick(call, "0070061212345678");
		assertEquals("212345678", text(call, R.id.txt_phone_num));
		assertEquals(" Australia", text(call, R.id.selected_nation));
	}

	private static void chooseNation(Call call, int id) {
		call.findViewById(R.id.btn_national_code).performClick();
		// Request code 1 marks the nation choice; the test answers with result code 1 and the
		// chosen Id.
		IntentForResult select = shadowOf(call).getNextStartedActivityForResult();
		assertEquals(NationSelect.class.getName(), select.intent.getComponent().getClassName());
		assertEquals(1, select.requestCode);
		shadowOf(call).receiveResult(select.intent, 1, new Intent().putExtra("Id", id));
	}

	private static void pick(Call call, String number) {
		call.findViewById(R.id.btn_address).performClick();
		IntentForResult picker = shadowOf(call).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		ContentValues row = new ContentValues();
		row.put(Phone.NUMBER, number);
		// The inserted row's uri is returned as the picker's data, standing for the chosen
		// contact.
		Uri picked = call.getContentResolver().insert(Phone.CONTENT_URI, row);
		shadowOf(call).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
	}

	private static Call start() {
		return Robolectric.buildActivity(Call.class).setup().get();
	}

	static void type(Activity screen, int... keys) {
		for (int key : keys) {
			screen.findViewById(key).performClick();
		}
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void assertAlert(String title, String message) {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(title, shadowOf(alert).getTitle().toString());
		assertEquals(message, shadowOf(alert).getMessage().toString());
		// Dismissed, so a later assertAlert fails on isShowing unless a new alert was shown.
		alert.dismiss();
	}

	private static void assertNation(Call call, String code, String name, String zone) {
		assertEquals(code, text(call, R.id.txt_nation_code));
		assertEquals(name, text(call, R.id.selected_nation));
		// Formats the current time, to the minute, in the nation's zone.
		SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		local.setTimeZone(TimeZone.getTimeZone(zone));
		String clock = text(call, R.id.clock);
		String now = local.format(new Date());
		String before = local.format(new Date(System.currentTimeMillis() - 60000));
		// The screen drew its clock a moment earlier, so the minute before is accepted too: a
		// clock drawn at 08:59:59 and checked at 09:00:01 still matches.
		assertTrue(clock, clock.equals("Local time:" + now) || clock.equals("Local time:" + before));
	}
}
