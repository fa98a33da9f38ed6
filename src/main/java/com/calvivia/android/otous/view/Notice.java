package com.calvivia.android.otous.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.CountDownLatch;

/**
 * Shows the notice page in a WebView, with a wait dialog on its own looper thread until the page
 * has finished loading.
 */
public class Notice extends Activity
{
    // 다국어
    static final String[] wait_txt = { "잠시만 기다리세요", "please wait a second", "請少等", "少しお待ち下さい" };

    /**
     * Indexed by the stored "Language" value in the order Korean, English, Chinese, Japanese. Any
     * value outside 0–3 throws ArrayIndexOutOfBoundsException here.
     */
    static final String[] label = { "공지사항", "Announcements", "公告", "お知らせ" };

    WaitDlg dlg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences setting = getSharedPreferences("Option", MODE_PRIVATE);
        int language = setting.getInt("Language", 0);

        setTitle(label[language]);	          
        
        dlg = new WaitDlg(this, "Loading", wait_txt[language]);
              
        WebView wv = new WebView(this);

        WebSettings settings = wv.getSettings();           
        settings.setJavaScriptEnabled(true);

        setContentView(wv);
        // The dialog thread reads this activity's theme, which setContentView has now set up.
        dlg.start();
        wv.loadUrl ("https://www.samplecorp.example/freecall/notice.html");

        // The client is set after loadUrl(). onPageFinished runs on the UI thread and stops the
        // dialog thread.
        wv.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                WaitDlg.stop(dlg);
            }
        });
    }
     
    /**
     * Thread that owns a Looper, so the ProgressDialog is created and shown off the UI thread. It
     * is a daemon so it never keeps the process alive.
     */
    static class WaitDlg extends Thread 
    {
        Context mContext;
        ProgressDialog mProgress;
        String mTitle;
        String mMsg;
        Looper mLoop;
        final CountDownLatch ready = new CountDownLatch(1);
        
        WaitDlg(Context context, String title, String msg) 
        {
          mContext = context;
          mTitle = title;
          mMsg = msg;
          // 데몬 스레드로 실행
          setDaemon(true);
        }

        @Override
        public void run() 
        {
          // Looper에서는 메시지를 하나씩 가져와서 처리한다.
          Looper.prepare();
          // 부정형 ProgressDialog를 하나 생성.
          mProgress = new ProgressDialog(mContext);
          mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          // Title, Message 등을 설정
          mProgress.setTitle(mTitle);
          mProgress.setMessage(mMsg);
          mProgress.setCancelable(false);

          mProgress.show();

          // mLoop is only set after show(). stop() waits for this point before it reads mProgress and mLoop.
          mLoop = Looper.myLooper();
          ready.countDown();
          Looper.loop();
        }
        
        /**
         * 프로그래스 바를 종료시킨다. 
         */
        static void stop(WaitDlg dlg)
        {
          // Once run() is ready, the dialog is dismissed first. The loop is quit 100 ms later, so
          // the dismiss message can still be handled on this thread's looper.
          try { dlg.ready.await(); } catch (InterruptedException ex) {}
          dlg.mProgress.dismiss();
          // loop을 빠져나갈 시간적 여유를 주었다가... loop을 종료시키는 것이 좋으리라는... 
          try { Thread.sleep(100); } catch (InterruptedException ex) {}
          dlg.mLoop.quit();
        }
    }
   
}// end class
