/*
 * Asks a remote call server whether a number may be called, and returns the server's answer as a
 * string or "error". CalltoServer opens a socket and strips leading zeros from the dialled number.
 * It lets Check_mobile veto the number, sends a packet built by NetworkUtil, then reads and
 * decodes one reply. Failures show a localized AlertDialog, and a successful send ends with a
 * Toast; each message is picked from the string arrays by the language index.
 */
package com.calvivia.android.otous.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.calvivia.android.otous.ect.Check_mobile;
import com.calvivia.android.otous.network.NetworkUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.StringTokenizer;

public class Calling {

	private InputStream Sinput;
	private OutputStream Soutput;
	private Context mcontext;
	private NetworkUtil util;
	private int language;
	private Check_mobile cm;
	private String LineNumber,NationCode,Number,zero_check;
	/**
	 * Each message array holds four translations indexed by language: 0 Korean, 1 English, 2
	 * Chinese, 3 Japanese, the same order LanguageSelect reports. Any other index throws.
	 */
	final static String[] error_1={"정상적인 통신이 아닙니다.","The communication is not normal","不是正常的通信","ネットワ一クからエラ一が發生しました"};
	final static String[] error_2={"Wifi 또는 3G연결 샹태를 확인하세요.","Please check a wifi or 3G connection","請確認wifi或3G的連接狀態","Wifiまたは3G回線の狀態をチェックしてください"};
	final static String[] delay={"국제전화 연결을 위해 5~10초가량 소요될수 있습니다.","For connection a internatioal telephone call, it may take about 5~10 sec.","連接國際電話需要5~10秒左右","國際電話をかける時、5~10秒お待ちください"};
	final static String[] close_txt={"닫기","Close","笑閉","閉じる"};
	
	public Calling(Context context,String line, String nation_code, String number,int language)
	{
		util=new NetworkUtil();
		this.mcontext=context;
		this.LineNumber=line;
		this.NationCode=nation_code;
		this.Number=number;
		this.language=language;
	}
	
	public String CalltoServer()
	{
		String CanCall=null;
		
		try
		{
			Socket Mysocket=new Socket("call-server.example",65101);
			if(Mysocket!=null)
			{
				Sinput=Mysocket.getInputStream();
				Soutput=Mysocket.getOutputStream();
				// Leading zeros are stripped one at a time, so "0082" becomes "82". An all-zero
				// number ends as "", where the one-character prefix is empty and the loop stops.
				zero_check=Number.substring(0, Math.min(1, Number.length()));
				while(zero_check.equals("0"))
				{
					Number=Number.substring(1, Number.length());
					zero_check=Number.substring(0, Math.min(1, Number.length()));
				}
				cm=new Check_mobile(mcontext,NationCode,Number);
				// An empty number, or one that Check_mobile flags (it also shows its own alert),
				// closes the socket and returns "error" before anything is sent.
				if(Number.equals("") || cm.Check()==true)
				{
					Mysocket.close();
					return "error";
				}
				else
				{
					Soutput.write(util.makeSecretPacket(LineNumber, NationCode, Number));
					Soutput.flush();
					// From here the result stays "error" unless every check on the reply below
					// passes; an exception while parsing lands in the empty catch and leaves it
					// so.
					CanCall="error";
				
					try{
						byte[] recv_temp=new byte[50];
						// A single read fills at most 50 bytes. Byte 0 is a status, bytes 3 to 6
						// hold the payload length as ASCII digits, and bytes 7 to 49 hold the
						// 43-byte encoded payload.
						Sinput.read(recv_temp);

						if(recv_temp[0] ==3)
						{
							byte[] temp = new byte[43];
							byte pKey=(byte)0xFF;
							byte[] packet_size = new byte[4];
	 						for(int i=0; i < packet_size.length; i++)
							{
								packet_size[i] = recv_temp[i+3];
							} 
							// payload: each byte minus 1, then XOR with the key; zero bytes become the key itself
							for(int i=0; i < temp.length; i++)
							{
								temp[i] = (byte)(recv_temp[i+7] - 1);
								if(temp[i] == 0)
								{
									temp[i] = pKey;
								}
								else
								{
									temp[i] = (byte)(temp[i] ^ pKey);
								} 
							} 
	 						String receive=new String(temp).trim();
							StringTokenizer st=new StringTokenizer(receive,"/");
							String packetSz = new String(packet_size).trim();	// 패킷 사이즈
							
							String packetNo = null, result = null, svcnum = null;
							
							// The reply is accepted only when the length field equals the decoded
							// payload's byte length. For example, payload "100/r=1/s=7" (11 bytes)
							// needs a length field such as "0011". A non-numeric field throws and
							// falls into the catch.
							if(packetSz!=null && !packetSz.equals("") && Integer.parseInt(packetSz)==receive.getBytes().length)
							{
								if(st.hasMoreElements())
								{
									packetNo = (String)st.nextElement();
								}
								// Fields are split on "/". The first must be "100", the second a
								// name=value pair whose value is "1", and the third pair's value
								// becomes the result, so "100/r=1/s=7" returns "7".
								if(packetNo!=null && !packetNo.equals("") && packetNo.equals("100"))
								{
									if(st.hasMoreElements())
									{
										result = (String)st.nextElement();
									}
									if(result!=null && !result.equals(""))
									{
										StringTokenizer st2=new StringTokenizer(result,"=");
										// The name before "=" is skipped; a pair with no "="
										// throws NoSuchElementException, which the catch absorbs.
										st2.nextElement();
	 									String code=(String)st2.nextElement();
										if(code.equals("1"))
										{
											if(st.hasMoreElements())
											{
												svcnum = (String)st.nextElement();
											}
											if(svcnum!=null && !svcnum.equals(""))
											{
												StringTokenizer st1=new StringTokenizer(svcnum,"=");
												st1.nextElement();
	 											CanCall=(String)st1.nextElement();
											}
										}
									}
								}
							}

						}
						else
						{
							// Any status byte other than 3 shows the first network error, closes
							// the socket and returns "error".
							new AlertDialog.Builder(mcontext)
							.setTitle("Network Error")
							.setMessage(error_1[language])
							.setPositiveButton(close_txt[language], new DialogInterface.OnClickListener() {
				
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
							Mysocket.close();
							return "error";
						}
					}catch(Exception e){}
							
					// Closing a socket's stream also closes the socket itself, so no separate
					// close is needed on this path.
					Sinput.close();
					Soutput.close();
					Toast.makeText(mcontext, delay[language], Toast.LENGTH_LONG).show();
				}
			}
		}
		catch (IOException e){
			// I/O failures while connecting, writing, flushing or closing end here with the
			// connection-check message and "error".
			new AlertDialog.Builder(mcontext)
			.setTitle("Network Error")
			.setMessage(error_2[language])
			.setPositiveButton(close_txt[language], new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
			return "error";
		}
			
		return CanCall;
	}
	
}
