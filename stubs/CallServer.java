package stubs;

import static java.nio.charset.StandardCharsets.US_ASCII;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the operator's call server, which bridges the free calls and can't be had here.
 * It listens on port 65101 of this machine and speaks the protocol that the app's
 * NetworkUtil.makeSecretPacket (request) and Calling.CalltoServer (reply) define: a request is
 * the header bytes 3, 1, 1, four size digits and the body "100/os=.../caller=.../n_code=.../called=...",
 * each body byte XORed with 0xFF, then raised by 1 (0 for a zero byte). A well-formed request is
 * answered "100/result=1/svcnum=N", where N is the number this server assigned to that destination
 * the first time it was asked; a request whose size does not match its body, or that lacks one of
 * the fields, is answered "100/result=0". The reply is framed as CalltoServer reads it: 3, 1, 1,
 * the payload's size in four digits, then the payload coded the same way as the request body.
 */
public class CallServer implements Closeable {
	public static final int PORT = 65101;

	private final ServerSocket server;
	private final Map<String, String> numbers = new ConcurrentHashMap<>();
	private final AtomicInteger assigned = new AtomicInteger();

	public CallServer() throws IOException {
		server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(this::serve, "call-server");
		accept.setDaemon(true);
		accept.start();
	}

	private void serve() {
		while (true) {
			try {
				Socket client = server.accept();
				new Thread(() -> answer(client)).start();
			} catch (IOException closed) {
				return;
			}
		}
	}

	private void answer(Socket client) {
		try (client) {
			client.setSoTimeout(2000);
			InputStream in = client.getInputStream();
			byte[] head = in.readNBytes(7);
			if (head.length < 7 || head[0] != 3 || head[1] != 1 || head[2] != 1) {
				return;
			}
			int size = Integer.parseInt(new String(head, 3, 4, US_ASCII));
			String body = null;
			try {
				byte[] coded = in.readNBytes(size);
				if (coded.length == size && in.available() == 0) {
					body = decode(coded);
				}
			} catch (SocketTimeoutException shorter) {
				// fewer bytes came than the size digits promised
			}
			OutputStream out = client.getOutputStream();
			out.write(frame(reply(body)));
			out.flush();
		} catch (IOException | NumberFormatException e) {
			// a connection that sends no request (the app checks the number first) gets no reply
		}
	}

	private String reply(String body) {
		if (body == null) {
			return "100/result=0";
		}
		String[] parts = body.split("/");
		Map<String, String> fields = new HashMap<>();
		for (int i = 1; i < parts.length; i++) {
			int eq = parts[i].indexOf('=');
			if (eq > 0) {
				fields.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
			}
		}
		String code = fields.get("n_code");
		String called = fields.get("called");
		if (!parts[0].equals("100") || !fields.containsKey("caller") || code == null || called == null
				|| code.isEmpty() || called.isEmpty()) {
			return "100/result=0";
		}
		String number = numbers.computeIfAbsent(code + "/" + called,
				destination -> String.format("0707%07d", assigned.incrementAndGet()));
		return "100/result=1/svcnum=" + number;
	}

	private static String decode(byte[] coded) {
		byte[] plain = new byte[coded.length];
		for (int i = 0; i < coded.length; i++) {
			plain[i] = coded[i] == 0 ? 0 : (byte) ((coded[i] - 1) ^ 0xFF);
		}
		return new String(plain, US_ASCII);
	}

	private static byte[] frame(String payload) {
		byte[] plain = payload.getBytes(US_ASCII);
		byte[] packet = new byte[7 + plain.length];
		packet[0] = 3;
		packet[1] = 1;
		packet[2] = 1;
		System.arraycopy(String.format("%04d", plain.length).getBytes(US_ASCII), 0, packet, 3, 4);
		for (int i = 0; i < plain.length; i++) {
			packet[7 + i] = (byte) ((plain[i] ^ 0xFF) + 1);
		}
		return packet;
	}

	@Override
	public void close() throws IOException {
		server.close();
	}
}
