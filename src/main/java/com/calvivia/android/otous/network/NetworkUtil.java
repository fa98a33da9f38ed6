package com.calvivia.android.otous.network;

/**
 * 
 * @ClassName: NetworkUtil 
 * @Description: 서버로 보낼 패킷을 만든다.
 *
 */
public class NetworkUtil {

	/**
	 * 패킷 생성 함수.
	 * @return 패킷 바이트 배열
	 */
	public byte[] makePacket(String caller, String n_code, String called) {

		// body packet
		StringBuffer sb = new StringBuffer();
		sb.append("caller=" + caller);
		sb.append("/");
		sb.append("n_code=" + n_code);
		sb.append("/");
		sb.append("called=" + called);

		// size, channel, body
		StringBuffer send = new StringBuffer();
		send.append(this.getPacketSize(sb.toString().getBytes().length));

		send.append("/100");
		send.append("/");
		send.append(sb.toString());

		return send.toString().getBytes();
	}

	/**
	 * 패킷사이즈를 구한다. (4자리, 앞을 0으로 채운다)
	 * @param bufsize
	 * @return
	 */
	private String getPacketSize(int bufsize) {
		String size = "" + (9 + bufsize);
		int length = size.length();
		for (int i = length; i < 4; i++)
			size = "0" + size;

		return size;
	}
	
	/**
	 * 사이즈 4바이트 뒤의 내용을 인코딩한 패킷 을 만드는 함수.
	 * @return 패킷 바이트 배열
	 */
	public byte[] makeSecretPacket(String caller, String n_code, String called) {

		// body packet
		StringBuffer sb = new StringBuffer();
		sb.append("100");

		sb.append("/");
		sb.append("os=android");
		sb.append("/");
		sb.append("appver=1.2.1");
		sb.append("/");
		sb.append("device=device-android");

		sb.append("/");
		sb.append("caller=" + caller);
		sb.append("/");
		sb.append("n_code=" + n_code);
		sb.append("/");
		sb.append("called=" + called);

		// size, body
		StringBuffer send = new StringBuffer();
		send.append(this.getSecretPacketSize(sb.toString().getBytes().length));

		send.append(sb.toString());

		byte[] temp = send.toString().getBytes();

		// 3바이트 헤더
		byte[] packet_buf = new byte[temp.length + 3];
		packet_buf[0] = 3;
		packet_buf[1] = 1;
		packet_buf[2] = 1;

		// 사이즈 이후의 바이트는 0xFF 와 XOR 한 뒤 1을 더한다.
		byte pKey = (byte) 0xFF;
		for (int i = 0; i < temp.length; i++) {

			if (i > 3) {
				packet_buf[i + 3] = (byte) (temp[i] ^ pKey);

				if (packet_buf[i + 3] == -1)
					packet_buf[i + 3] = 0;
				else
					packet_buf[i + 3] = (byte) (packet_buf[i + 3] + 1);

			}

			else
				packet_buf[i + 3] = temp[i];
		}

		return packet_buf;
	}
	
	
	/**
	 * 인코딩 패킷의 사이즈를 구하는 함수. (4자리, 앞을 0으로 채운다)
	 * @param bufsize
	 * @return
	 */
	private String getSecretPacketSize(int bufsize) {
		String size = "" + bufsize;
		int length = size.length();
		for (int i = length; i < 4; i++)
			size = "0" + size;

		return size;
	}
}
