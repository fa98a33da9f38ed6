/*
 * Entry screen that routes the user into TabView. On first run (no stored language) it shows a
 * language picker and manual dialog and saves the choice in the "Option" preferences. Otherwise it
 * shows a localized wait dialog while DownThread fetches two integers from the update address,
 * stores them as new_version and new_notice, and posts a message to the handler. Either that
 * message or a tap on the background image starts TabView, guarded by isStart so it launches only
 * once, and when TabView returns this activity finishes.
 */
package com.calvivia.android.otous;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.calvivia.android.otous.ect.LanguageSelect;
import com.calvivia.android.otous.ect.ManualDialog;
import com.calvivia.android.otous.view.TabView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * main 액티비티
 */
public class OTO extends Activity {
	 public final static int ACTIVITY_OTO = 10001;
	 DownThread mThread;
	 SharedPreferences.Editor edit;
	 ProgressDialog mProgress;
	 private int version;
	 /**
	  * Indexed by the stored language value, so that value must be 0 to 3.
	  */
	 static final String[] wait_txt = new String[] {
			"잠시만 기다리세요",
			"please wait a second",
			"請少等",
			"少しお待ち下さい",
	 };
	 static final int manual_max = 3;// 전체 매뉴얼 페이지 수
	 ManualDialog Md;// 매뉴얼 대화상자
	 private int flag;
	 private LanguageSelect Ls;
	 private final int MESSAGE_START_ACTIVITY = 1001;
	/** 액티비티를 동작중인 체크 */
	 private boolean isStart = false;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		// shared 로드
		SharedPreferences pref =getSharedPreferences("Option", MODE_PRIVATE);
		edit =pref.edit();
		ImageView main =(ImageView)findViewById(R.id.main_bg);
		int language =pref.getInt("Language", -1);
		version =pref.getInt("Version", 20);
		main.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both this tap and the version-check message can launch TabView; the flag makes
				// whichever comes first the only launch.
				if(!isStart) {
					isStart = true;
					edit.putInt("new_version", 20);
					edit.commit();
					Intent intent =new Intent(OTO.this, TabView.class);
					startActivityForResult(intent, ACTIVITY_OTO);
				}
			}
		});

		// -1 is the default when no language has been saved, meaning first run; the version check
		// is skipped in that case.
		if( language == -1){
			Ls  =new LanguageSelect(this, 0);
			Ls.btn_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Ls.dismiss();
					flag =Ls.getLanguage();
					edit.putInt("Language", flag);
					edit.commit();
					
					ManualDialog Md =new ManualDialog(OTO.this);
					Md.show();
					Md.cancle.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Md.dismiss();
						}
					});
				}
			});	
			Ls.show();
			Md =new ManualDialog(this);
			Md.show();
			Md.cancle.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Md.dismiss();
				}
			});
			edit.putInt("Language", 1);
			edit.commit();
		}
		else {
			// A stored language outside 0 to 3 throws here; the dialog stays up until onDestroy.
			mProgress =ProgressDialog.show(this, "", OTO.wait_txt[language]);
			mThread =new DownThread("http://www.update.example/freecall/check.xml");
			mThread.start();
		}	
	}
	/**
	 * Created during construction on the UI thread, so handleMessage runs there and can start the
	 * activity for DownThread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case MESSAGE_START_ACTIVITY :
				if( !isStart) {
					isStart = true;
					Intent intent =new Intent(OTO.this, TabView.class);
					startActivityForResult(intent, ACTIVITY_OTO);
				}	
				break;
			}
		}
	};
	/**
	 * Finishes regardless of request or result code, so leaving TabView also leaves this screen.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		finish();
	}
	/** The wait dialog of the version check goes with this activity. */
	protected void onDestroy() {
		super.onDestroy();
		if( mProgress != null)
			mProgress.dismiss();
	}
	/** 버전 확인 쓰레드 */
	 class DownThread extends Thread {
		 String mAddr;
		 String mResult;
		 
		 DownThread(String addr) 
		 { 
			 mAddr =addr; 
			 mResult ="";
		 }
	  public void run()
	  {
		 StringBuilder xml =new StringBuilder();
		 String temp;
		// xml 파일 오픈
		 try{
			 URL url =new URL(mAddr);
			 HttpURLConnection conn =(HttpURLConnection)url.openConnection();
			 if( conn != null){
				 // If the 1000 ms connect timeout passes, the exception is swallowed below and no
				 // values are stored.
				 conn.setConnectTimeout(1000);
				 conn.setUseCaches(false);		
				 if( conn.getResponseCode() == HttpURLConnection.HTTP_OK){
					 BufferedReader br =new BufferedReader(new InputStreamReader(conn.getInputStream()));		 
					 // The body must be two lines, each a decimal integer: version, then notice.
					 // If the first parses and the second does not, new_version is saved but
					 // new_notice is not.
					 temp =br.readLine();
				 	int ver =Integer.parseInt(temp);
				 	edit.putInt("new_version", ver);
				 	edit.commit();
				 	
				 	temp =br.readLine();
				 	int notice =Integer.parseInt(temp);
				 	edit.putInt("new_notice", notice);
				 	edit.commit();
				 	br.close();
				    mResult =xml.toString();
				 }
				 conn.disconnect();
			 }		 
		 }catch(Exception e){}
		 // Sent whether or not the check succeeded, so TabView still starts when offline.
		 handler.sendEmptyMessageDelayed(MESSAGE_START_ACTIVITY, 0);
	   }
	 }
}
