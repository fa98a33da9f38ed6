/*
 * Checks TabView's three tabs through Robolectric's TabHost shadow: their labels in the stored
 * language, the screen each one opens, and whether the settings tab shows the new icon.
 * Preferences are written before each TabView is built, because the tabs read them only at
 * creation; settingsIcon() therefore builds a fresh TabView for each check.
 */
package com.calvivia.android.otous.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.otous.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

/** The three tabs of TabView, as Robolectric's TabHost holds them. */
@RunWith(RobolectricTestRunner.class)
public class TabViewTest {
	private final SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("Option", 0);

	@Test
	public void tabsAreLabelledInTheStoredLanguageAndOpenTheirScreens() {
		// Language 2 must be stored before the TabView is built for the labels below to appear.
		pref.edit().putInt("Language", 2).commit();
		TabView tabs = Robolectric.buildActivity(TabView.class).setup().get();

		String[] labels = {"貨幣", "聯繫人", "設置"};
		Class<?>[] screens = {Call.class, Address.class, Option.class};
		for (int i = 0; i < 3; i++) {
			ShadowTabSpec tab = tab(tabs, i);
			assertEquals(labels[i], ((TextView) tab.getIndicatorAsView().findViewById(R.id.TV_TEXT)).getText());
			Intent content = tab.getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
			// Starting each screen with its tab's own intent proves that the intent is enough to
			// bring up a non-empty content view.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), content).setup().get();
			assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
		}
	}

	@Test
	public void settingsIconIsNewUnlessNoticeAndVersionAreUpToDate() {
		// notice equals new_notice, so only new_version 21 is left to make the icon new.
		pref.edit().putInt("new_version", 21).putInt("new_notice", 5).putInt("notice", 5).commit();
		assertEquals(R.drawable.icon_config_new, settingsIcon());

		// With version 20 and the notice up to date, the plain icon shows.
		pref.edit().putInt("new_version", 20).commit();
		assertEquals(R.drawable.icon_config, settingsIcon());

		// notice 4 falls behind new_notice 5, so the icon is new again even though the version is
		// up to date.
		pref.edit().putInt("notice", 4).commit();
		assertEquals(R.drawable.icon_config_new, settingsIcon());
	}

	private static ShadowTabSpec tab(TabView tabs, int index) {
		// Tabs are tagged Tab 01 to Tab 03, so index 2 gives the settings tab, Tab 03.
		return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("Tab 0" + (index + 1)));
	}

	private static int settingsIcon() {
		TabView tabs = Robolectric.buildActivity(TabView.class).setup().get();
		ImageView icon = (ImageView) tab(tabs, 2).getIndicatorAsView().findViewById(R.id.IV_ICON);
		// The icon is the ImageView's background, not its image drawable, so the resource id is
		// read from the background.
		return shadowOf(icon.getBackground()).getCreatedFromResId();
	}
}
