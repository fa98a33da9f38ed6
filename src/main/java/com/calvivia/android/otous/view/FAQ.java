/*
 * Shows the help page in a WebView and covers the load with a spinner dialog that runs on its own
 * looper thread. The page-finished callback closes that dialog. WaitDlg.stop blocks the calling
 * thread until the dialog thread is ready, then dismisses the dialog and quits that thread's loop.
 */
package com.calvivia.android.otous.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.CountDownLatch;

public class FAQ extends Activity {
	static final String[] label = {"도움말","Help","幇助"," ヘルプ"};
	static final String[] wait_txt = {"잠시만 기다리세요","please wait a second","請少等","少しお待ち下さい"};
	WaitDlg dlg;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences pref = getSharedPreferences("Option", Context.MODE_PRIVATE);
		int language = pref.getInt("Language", 0);
		setTitle(label[language]);

		dlg = new WaitDlg(this, "Loading", wait_txt[language]);

		WebView wv = new WebView(this);
		wv.getSettings().setJavaScriptEnabled(true);
		setContentView(wv);
		// The dialog thread reads this activity's theme, which setContentView has now set up.
		dlg.start();
		wv.loadUrl("http://www.vendor.example/freecall/FAQ.html");
		wv.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				WaitDlg.stop(dlg);
			}
		});
	}

	static class WaitDlg extends Thread {
		Context mContext;
		String mTitle;
		String mMsg;
		ProgressDialog mProgress;
		Looper mLoop;
		/**
		 * Counted down once in run, after mProgress and mLoop are set, so stop never reads them
		 * before they exist.
		 */
		final CountDownLatch ready = new CountDownLatch(1);

		WaitDlg(Context context, String title, String msg) {
			mContext = context;
			mTitle = title;
			mMsg = msg;

			// A daemon thread does not keep the process alive if its loop is never quit.
			setDaemon(true);
		}

		@Override
		public void run() {
			Looper.prepare();

			mProgress = new ProgressDialog(mContext);
			mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgress.setTitle(mTitle);
			mProgress.setMessage(mMsg);
			mProgress.setCancelable(false);
			mProgress.show();

			mLoop = Looper.myLooper();
			ready.countDown();

			// Blocks here handling the dialog's messages until stop calls quit. After that, run
			// returns and the thread ends.
			Looper.loop();
		}

		/**
		 * Waits until run() has set mProgress and mLoop. The sleep gives the dialog thread time to
		 * handle the dismiss before its loop is quit.
		 */
		static void stop(WaitDlg dlg) {
			try {
				dlg.ready.await();
			} catch (InterruptedException e) {
			}
			dlg.mProgress.dismiss();

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}

			dlg.mLoop.quit();
		}
	}
}
