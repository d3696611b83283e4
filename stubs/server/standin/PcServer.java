/*
 * Plain stand-in for the program on the PC that the app commands. It opens and closes no web page:
 * it reads the packet that net/Request.java writes (dwSize, then command, key and url, each after
 * its little-endian length), prints the command and url, and answers dwSize, wErrorCode (2 bytes),
 * dwMsgLength and a message, little-endian: OPEN 2, CLOSE 5, ALLCLOSE 8, any other command 1, and
 * OPEN or CLOSE of a url that is not http(s) 7.
 * Run: java stubs/server/standin/PcServer.java [port]
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class PcServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
		start(port);
		System.out.println("PC stand-in on port " + port);
	}

	public static ServerSocket start(int port) throws IOException {
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket socket = server.accept()) {
					answer(socket);
				} catch (IOException e) {
					// a broken connection or the closed server: take the next one, or stop
				}
			}
		}, "pc-stand-in");
		thread.start();
		return server;
	}

	private static void answer(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		int size = readInt(in);
		byte[] rest = new byte[size - 4];
		in.readFully(rest);
		ByteBuffer packet = ByteBuffer.wrap(rest).order(ByteOrder.LITTLE_ENDIAN);
		String command = string(packet);
		string(packet);
		String url = string(packet);
		System.out.println(command + " " + url);
		int code;
		if ("ALLCLOSE".equals(command)) {
			code = 8;
		} else if (!"OPEN".equals(command) && !"CLOSE".equals(command)) {
			code = 1;
		} else if (!url.startsWith("http://") && !url.startsWith("https://")) {
			code = 7;
		} else {
			code = "OPEN".equals(command) ? 2 : 5;
		}
		byte[] msg = command.getBytes(StandardCharsets.UTF_8);
		ByteBuffer reply = ByteBuffer.allocate(10 + msg.length).order(ByteOrder.LITTLE_ENDIAN);
		reply.putInt(10 + msg.length).putShort((short) code).putInt(msg.length).put(msg);
		socket.getOutputStream().write(reply.array());
		socket.getOutputStream().flush();
	}

	private static int readInt(DataInputStream in) throws IOException {
		byte[] b = new byte[4];
		in.readFully(b);
		return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}

	private static String string(ByteBuffer packet) {
		byte[] b = new byte[packet.getInt()];
		packet.get(b);
		return new String(b, StandardCharsets.UTF_8);
	}
}
