/*
 * Drives the settings screen and the screens it opens through Robolectric, with all state kept in
 * the Option shared preferences. Each test builds a fresh Option through start(), so rows and
 * markers reflect the preferences at that moment. The Notice and FAQ tests reach by reflection
 * into the wait thread held in the dlg field: they wait for its Looper, run it until its
 * ProgressDialog shows, then fire the WebView client's onPageFinished and expect the dialog to
 * close.
 */
package com.calvivia.android.otous.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.otous.R;
import com.calvivia.android.otous.ect.LanguageSelect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and the screens it opens: notice and FAQ, how to use, company. */
@RunWith(RobolectricTestRunner.class)
public class OptionTest {
	private final SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("Option", 0);

	@Before
	public void japaneseWithANewVersionAndNotice() {
		// Language 3 selects the texts asserted below; new_version 21 and new_notice 5, with no
		// notice stored yet, make both the notice row and the version row marked as new.
		pref.edit().putInt("Language", 3).putInt("new_version", 21).putInt("new_notice", 5).commit();
	}

	@Test
	public void sevenRowsInTheStoredLanguageWithTheirMarkersAndTheMenu() {
		Option option = start();
		String[] names = {"お知らせ", " ヘルプ", "アプリの使い方", "バ一ジョン情報", "サ一ビス可能國のリスト", "言語の選擇", "會社情報"};
		for (int i = 0; i < 7; i++) {
			assertEquals(names[i], rowText(option, i, R.id.option_name));
			// Only row 0 (notice) and row 3 (version) carry the new marker under the preferences
			// set in @Before.
			assertEquals(i == 0 || i == 3, marked(option, i));
		}
		RoboMenu menu = new RoboMenu(option);
		option.onCreateOptionsMenu(menu);
		assertEquals("情報", menu.getItem(0).getTitle().toString());
	}

	@Test
	public void eachRowOpensItsTarget() {
		Option option = start();
		// Rows 0 to 2 start these activities in order; rows 3, 4 and 6 are checked separately
		// because their intents carry an action, data or an extra.
		Class<?>[] screens = {Notice.class, FAQ.class, About.class};
		for (int i = 0; i < 3; i++) {
			assertEquals(screens[i].getName(), click(option, i).getComponent().getClassName());
		}
		Intent market = click(option, 3);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.calvivia.android.otous", market.getDataString());
		Intent nations = click(option, 4);
		assertEquals(NationSelect.class.getName(), nations.getComponent().getClassName());
		// The flag extra 0 is the view-only mode that NationSelectTest checks.
		assertEquals(0, nations.getIntExtra("flag", -1));
		assertEquals(Company.class.getName(), click(option, 6).getComponent().getClassName());

		// Row 5 starts no activity but shows a LanguageSelect dialog, so it is tapped directly
		// instead of through click(), which would return null.
		list(option).performItemClick(null, 5, 5);
		LanguageSelect language = (LanguageSelect) ShadowDialog.getLatestDialog();
		assertTrue(language.isShowing());
		language.findViewById(R.id.China).performClick();
		language.btn_ok.performClick();
		// Choosing the China option and confirming stores Language 2 and shows a toast in the
		// newly chosen language.
		assertEquals(2, pref.getInt("Language", -1));
		assertEquals("應用項目應該重新開始作運用選擇的語言", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openingTheNoticeMarksItReadAndLoadsItsPageUnderAWaitDialog() throws Exception {
		// Only the side effect of opening the notice matters here: new_notice 5 is copied into
		// notice.
		click(start(), 0);
		assertEquals(5, pref.getInt("notice", 0));
		// A fresh Option rebuilds its rows from the preferences, so the notice marker is gone once
		// notice equals new_notice.
		assertFalse(marked(start(), 0));

		Notice notice = Robolectric.buildActivity(Notice.class).setup().get();
		assertPageLoads(notice, notice.dlg, "https://www.samplecorp.example/freecall/notice.html");
	}

	@Test
	public void faqLoadsItsPageUnderAWaitDialog() throws Exception {
		FAQ faq = Robolectric.buildActivity(FAQ.class).setup().get();
		assertPageLoads(faq, faq.dlg, "http://www.vendor.example/freecall/FAQ.html");
	}

	@Test
	public void aPageThatFinishesBeforeItsWaitDialogIsUpStillClosesIt() throws Exception {
		// create() alone is enough here: the page is finished at once, without waiting for the
		// wait thread's Looper or dialog.
		Notice notice = Robolectric.buildActivity(Notice.class).create().get();
		finishAtOnce(notice, notice.dlg);
		FAQ faq = Robolectric.buildActivity(FAQ.class).create().get();
		finishAtOnce(faq, faq.dlg);
	}

	@Test
	public void howToUseShowsItsTextsAndImagesInTheStoredLanguage() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals("アプリの使い方", about.getTitle().toString());
		assertEquals("無料國際電話の使用方法", CallTest.text(about, R.id.manual_title));
		assertEquals("國際電話をかける時、5~10秒お待ちください", CallTest.text(about, R.id.text_7));
		assertEquals(R.drawable.btn_nat_select_jpn, shadowOf(((ImageView) about.findViewById(R.id.img_1)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.country_jpn, shadowOf(((ImageView) about.findViewById(R.id.img_2)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void companyShowsTheVersionAndOpensItsHomepageAndTheDialer() {
		Company company = Robolectric.buildActivity(Company.class).setup().get();
		assertEquals("1.2.1", CallTest.text(company, R.id.about_version_tv));

		company.findViewById(R.id.about_homepage_btn).performClick();
		Intent homepage = shadowOf(company).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, homepage.getAction());
		assertEquals("http://www.samplecorp.example", homepage.getDataString());

		company.findViewById(R.id.about_calling_btn).performClick();
		Intent dialer = shadowOf(company).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dialer.getAction());
		assertEquals("tel:" + Company.COMPANY_NUMBER, dialer.getDataString());
	}

	/** The page loads with JavaScript on; the wait dialog of its own thread stays until the page finishes. */
	private static void assertPageLoads(Activity page, Thread wait, String url) throws Exception {
		// The wait thread sets mLoop only after it has prepared its own Looper, so this polls
		// every 10 ms until then; there is no time limit.
		while (field(wait, "mLoop") == null) {
			Thread.sleep(10);
		}
		// Runs the wait thread's pending messages, which is what brings its ProgressDialog up.
		shadowOf((Looper) field(wait, "mLoop")).idle();
		ProgressDialog progress = (ProgressDialog) field(wait, "mProgress");
		assertTrue(progress.isShowing());

		WebView web = web(page);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// Fires the callback that a real WebView would send when loading ends, which must make the
		// wait thread close the dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		// join returns after 5 s even if the thread is still alive; the assertion below is what
		// catches a dialog left open.
		wait.join(5000);
		assertFalse(progress.isShowing());
	}

	private static void finishAtOnce(Activity page, Thread wait) throws Exception {
		WebView web = web(page);
		// Finishes the page with the URL it loaded, before the wait thread may have shown its
		// dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		wait.join(5000);
		assertFalse(((ProgressDialog) field(wait, "mProgress")).isShowing());
	}

	private static WebView web(Activity page) {
		// Assumes the page set its WebView as the whole content view, so it is child 0 of the
		// content frame.
		return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField searches only the object's own runtime class, so the field must be
		// declared there and not in a superclass.
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static Option start() {
		// setup() runs create, start and resume, so the list is built from the preferences stored
		// at this moment.
		return Robolectric.buildActivity(Option.class).setup().get();
	}

	private static ListView list(Option option) {
		return (ListView) option.findViewById(R.id.lv_option_list);
	}

	private static String rowText(Option option, int position, int id) {
		// getView with a null convertView inflates a fresh row, so no view is reused from an
		// earlier call.
		return ((TextView) list(option).getAdapter().getView(position, null, list(option)).findViewById(id)).getText().toString();
	}

	private static boolean marked(Option option, int position) {
		return list(option).getAdapter().getView(position, null, list(option)).findViewById(R.id.option_new_img)
				.getVisibility() == View.VISIBLE;
	}

	private static Intent click(Option option, int position) {
		list(option).performItemClick(null, position, position);
		// Pops the next intent the activity started, or null if none was started.
		return shadowOf(option).getNextStartedActivity();
	}
}
