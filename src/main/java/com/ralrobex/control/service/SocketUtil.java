/*
 * Sends each request over a fresh TCP connection. sendRequest opens a socket to the stored host
 * and port, writes the request bytes, reads a short reply, closes the socket and returns a
 * Response, or null if any step threw. The socket and stream fields are reused and overwritten on
 * every call.
 */
package com.ralrobex.control.service;

import com.ralrobex.control.net.Request;
import com.ralrobex.control.net.Response;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SocketUtil {
	
	private String ip;
	private int port;
	private Socket socket;
	private InputStream is;
	private OutputStream os;
	private BufferedInputStream bis;

	public SocketUtil(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public Response sendRequest(Request req) {
		Response response = null;
		try {
			createSocket();

			os.write(req.getBuf());

			// Five bytes are read: the first becomes data, and only the last of the next four is
			// kept in d. A stream that ends early yields -1.
			int data = -1, d = -1;
			data = bis.read();
			for (int i = 0; i < 4; i++) {
				d = bis.read();
			}

			response = new Response(data, d, 0, "");
			bis.close();
			os.close();
		} catch (Exception e) {
			// a failed request yields a null response
		}

		closeSocket();

		return response;
	}

	private void createSocket() throws Exception {
		try {
			socket = new Socket();
			SocketAddress address = new InetSocketAddress(ip, port);
			// Connecting gives up after 3000 ms, and each read of the reply after 5000 ms.
			socket.connect(address, 3000);
			socket.setSoTimeout(5000);
			is = socket.getInputStream();
			os = socket.getOutputStream();
			bis = new BufferedInputStream(is);
		} catch (Exception e) {
			throw e;
		}
	}

	private void closeSocket() {
		try {
			socket.close();
		} catch (Exception e) {
		}
	}
}
