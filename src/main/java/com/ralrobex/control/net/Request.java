/*
 * Packs a command, a key and a URL into one little-endian byte array. The array holds a 4-byte
 * size, then for each string a 4-byte length followed by its bytes in the platform default
 * charset.
 */
package com.ralrobex.control.net;

public class Request {
	private byte[] buf;

	/**
	 * getBuf returns null for an instance made this way.
	 */
	public Request() {

	}

	/**
	 * Length fields are written exactly as passed, while the buffer is sized from the actual
	 * encoded byte counts.
	 */
	public Request(int dwSize, int dwCommandLength, String sCommand,
			int dwKeyLength, String sKey, int dwUrlLength, String sUrl) {
		byte[] temp;
		
		int cLength = sCommand.getBytes().length;
		int kLength = sKey.getBytes().length;
		int uLength = sUrl.getBytes().length;

		buf = new byte[cLength + kLength + uLength + 4 + 4 + 4 + 4];

		temp = toLH(dwSize);
		System.arraycopy(temp, 0, buf, 0, temp.length);
		temp = toLH(dwCommandLength);
		System.arraycopy(temp, 0, buf, 4, temp.length);
		int newLength = 4 + temp.length;
		System.arraycopy(sCommand.getBytes(), 0, buf, newLength, cLength);
		newLength = newLength + cLength;
		temp = toLH(dwKeyLength);
		System.arraycopy(temp, 0, buf, newLength, temp.length);
		newLength = newLength + temp.length;
		System.arraycopy(sKey.getBytes(), 0, buf, newLength, kLength);
		newLength = newLength + kLength;
		temp = toLH(dwUrlLength);
		System.arraycopy(temp, 0, buf, newLength, temp.length);
		newLength = newLength + temp.length;
		System.arraycopy(sUrl.getBytes(), 0, buf, newLength, uLength);
	}

	public byte[] getBuf() {
		return buf;
	}

	/**
	 * Lowest byte first: 258 gives 02 01 00 00.
	 */
	private static byte[] toLH(int n) {
		byte[] b = new byte[4];
		b[0] = (byte) (n & 0xff);
		b[1] = (byte) (n >> 8 & 0xff);
		b[2] = (byte) (n >> 16 & 0xff);
		b[3] = (byte) (n >> 24 & 0xff);
		return b;
	}

}
