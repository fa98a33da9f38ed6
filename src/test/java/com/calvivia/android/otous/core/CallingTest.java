package com.calvivia.android.otous.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calvivia.android.otous.view.Call;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Shadows;

import stubs.CallServer;

/** The reply rules of the call-server protocol that the free call rests on, read by Calling.CalltoServer. */
@RunWith(RobolectricTestRunner.class)
public class CallingTest {
	private final Activity screen = Robolectric.buildActivity(Call.class).setup().get();

	@Test
	public void onlyAReplyOfMatchingSizeAndResultOneYieldsANumber() throws Exception {
		String payload = "100/result=1/svcnum=07012345";
		assertEquals("07012345", callWithReply(frame(3, String.format("%04d", payload.length()), payload)));
		assertEquals("error", callWithReply(frame(3, "0005", payload)));
		assertEquals("error", callWithReply(frame(3, "0012", "100/result=0")));
	}

	@Test
	public void aNumberOfZerosOnlyIsRefused() throws Exception {
		try (CallServer server = new CallServer()) {
			assertEquals("error", new Calling(screen, "01012345678", "81", "000", 1).CalltoServer());
		}
	}

	@Test
	public void replyThatIsNoFrameGivesTheNetworkErrorAlertAndError() throws Exception {
		assertEquals("error", callWithReply(frame(4, "0012", "100/result=1")));
		assertEquals("Network Error", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("The communication is not normal",
				Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Serves one connection on the call server's port with the given reply, and calls it as the app does. */
	private String callWithReply(byte[] reply) throws Exception {
		Thread answer = answerOnce(reply);
		String number = new Calling(screen, "01012345678", "81", "312345678", 1).CalltoServer();
		answer.join();
		return number;
	}

	/**
	 * Runs the tap of a screen against a call server that answers one request with 07071234567 and
	 * refuses any later one, and checks that the screen dials that number.
	 */
	public static void assertDialsTheAnswerOfOneRequest(Activity screen, Runnable tap) throws Exception {
		String payload = "100/result=1/svcnum=07071234567";
		Thread answer = answerOnce(frame(3, String.format("%04d", payload.length()), payload));
		tap.run();
		answer.join();
		assertEquals("tel:07071234567", shadowOf(screen).getNextStartedActivityForResult().intent.getDataString());
	}

	/** Answers the next connection to the call server's port with the reply; the port closes first. */
	private static Thread answerOnce(byte[] reply) throws IOException {
		ServerSocket server = new ServerSocket(65101, 1, InetAddress.getLoopbackAddress());
		Thread answer = new Thread(() -> {
			try (Socket client = server.accept()) {
				server.close();
				client.getInputStream().read(new byte[512]);
				client.getOutputStream().write(reply);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
		answer.start();
		return answer;
	}

	/** A reply as the call server frames it: first byte, 1, 1, four size digits, the coded payload. */
	private static byte[] frame(int first, String size, String payload) {
		byte[] plain = payload.getBytes();
		byte[] packet = new byte[7 + plain.length];
		packet[0] = (byte) first;
		packet[1] = 1;
		packet[2] = 1;
		System.arraycopy(size.getBytes(), 0, packet, 3, 4);
		for (int i = 0; i < plain.length; i++) {
			packet[7 + i] = (byte) ((plain[i] ^ 0xFF) + 1);
		}
		return packet;
	}
}
