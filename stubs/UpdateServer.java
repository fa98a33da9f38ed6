package stubs;

import static java.nio.charset.StandardCharsets.US_ASCII;

import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Stand-in for the maker's update server, which can't be had here. It serves GET
 * /freecall/check.xml on this machine as two lines, the latest version number and the latest
 * notice number, the way OTO's version check reads them. Port, version and notice come from its
 * settings file, stubs/update-server.properties.
 */
public class UpdateServer implements Closeable {
	public static final Path SETTINGS = Path.of("stubs", "update-server.properties");

	private final HttpServer server;

	public UpdateServer() throws IOException {
		Properties settings = new Properties();
		try (Reader in = Files.newBufferedReader(SETTINGS)) {
			settings.load(in);
		}
		byte[] check = (settings.getProperty("version") + "\n" + settings.getProperty("notice") + "\n").getBytes(US_ASCII);
		int port = Integer.parseInt(settings.getProperty("port"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/freecall/check.xml", exchange -> {
			exchange.sendResponseHeaders(200, check.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(check);
			}
		});
		server.start();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
