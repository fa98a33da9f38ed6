/*
 * Drives OTO, the launch screen, through a first start with no stored language and through later
 * starts with one. The first start is checked through the manual and language dialogs it shows.
 * Later starts go through startAndWaitForCheck, which lets the background version check finish
 * before the test reads where OTO went and what it stored.
 */
package com.calvivia.android.otous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.calvivia.android.otous.ect.LanguageSelect;
import com.calvivia.android.otous.ect.ManualDialog;
import com.calvivia.android.otous.view.TabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.UpdateServer;

/** The first start and a later start, as OTO runs them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The same "Option" preferences the app reads; Robolectric gives each test a fresh
	 * application, so each test starts with nothing stored.
	 */
	private final SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("Option", 0);

	@Test
	public void firstStartShowsManualThenLanguageDialogAndTapOpensTabView() {
		OTO oto = Robolectric.buildActivity(OTO.class).setup().get();

		ManualDialog manual = (ManualDialog) ShadowDialog.getLatestDialog();
		assertEquals("Directions for the use of free international phone calls",
				((TextView) manual.findViewById(R.id.manual_title)).getText().toString());
		manual.cancle.performClick();
		assertFalse(manual.isShowing());

		// The language dialog is the first one shown, lying under the manual, so it is found by
		// index rather than as the latest dialog.
		LanguageSelect language = (LanguageSelect) ShadowDialog.getShownDialogs().get(0);
		assertTrue(language.isShowing());
		language.findViewById(R.id.Japan).performClick();
		language.btn_ok.performClick();
		assertFalse(language.isShowing());
		// Choosing the Japan entry and confirming stores 3 under "Language".
		assertEquals(3, pref.getInt("Language", -1));

		// Once a language is chosen, a new manual opens, a different instance from the first.
		ManualDialog again = (ManualDialog) ShadowDialog.getLatestDialog();
		assertTrue(again != manual && again.isShowing());
		again.cancle.performClick();
		assertFalse(again.isShowing());

		// With both dialogs closed, a tap on the background moves on to TabView.
		oto.findViewById(R.id.main_bg).performClick();
		assertEquals(TabView.class.getName(), shadowOf(oto).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterStartStoresTheUpdateServersVersionAndOpensTabView() throws Exception {
		pref.edit().putInt("Language", 3).commit();
		// try-with-resources closes the stub server even when an assert fails, so its port is free
		// for the next test.
		try (UpdateServer server = new UpdateServer()) {
			OTO oto = startAndWaitForCheck().get();
			String reached = shadowOf(oto).getNextStartedActivity().getComponent().getClassName();
			System.out.println("OTO reached: " + reached);
			assertEquals(TabView.class.getName(), reached);
		}
		// These are the values the stub server served, stored once the check has finished.
		assertEquals(21, pref.getInt("new_version", 0));
		assertEquals(5, pref.getInt("new_notice", -1));
	}

	@Test
	public void laterStartWithoutUpdateServerStillOpensTabView() throws Exception {
		pref.edit().putInt("Language", 1).commit();
		ActivityController<OTO> started = startAndWaitForCheck();
		assertEquals(TabView.class.getName(), shadowOf(started.get()).getNextStartedActivity().getComponent().getClassName());
		// With no server answering, no version is stored, yet OTO still moves on.
		assertFalse(pref.contains("new_version"));
		started.destroy();
		// Destroying OTO must also dismiss its wait dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Starts OTO, checks the wait dialog in the stored language and lets the version check end. */
	private ActivityController<OTO> startAndWaitForCheck() throws InterruptedException {
		ActivityController<OTO> started = Robolectric.buildActivity(OTO.class).setup();
		Dialog wait = ShadowDialog.getLatestDialog();
		// The wait dialog's message is the wait_txt entry at the stored language, or at 0 when
		// none is stored.
		assertEquals(OTO.wait_txt[pref.getInt("Language", 0)], shadowOf((ProgressDialog) wait).getMessage().toString());
		// Waits up to ten seconds for the check thread, then runs whatever it posted to the main
		// looper, which Robolectric holds until it is idled.
		started.get().mThread.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}
}
