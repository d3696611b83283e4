/*
 * Turns a resource into text for XML parsing. getSource reads every byte behind a URL, and getXML
 * tries to inflate those bytes as zlib data, falling back to the raw bytes when they are not a
 * complete compressed stream. Failures come back as results instead of exceptions: an empty array
 * from getSource, the raw text or null from getXML. getXML decodes text with the platform default
 * charset.
 */
package com.ralrobex.control.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.zip.Inflater;

import org.apache.http.util.ByteArrayBuffer;

public class EncryptionUtil {

	/**
	 * 根据URL读取源文件的全部字节
	 * 
	 * @param url
	 *            源文件URL地址
	 * @return 源文件字节数组，出错时返回空数组
	 */
	public static byte[] getSource(URL url) {
		ByteArrayBuffer buffer;

		try {
			InputStream inputStream = url.openStream();
			BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);

			// The first read fills the stream's buffer before available() is asked for a size
			// hint. The hint only sets the starting capacity, because ByteArrayBuffer grows as
			// bytes are appended.
			int data = bufferedStream.read();
			buffer = new ByteArrayBuffer(bufferedStream.available());
			if (data != -1)
				buffer.append((byte) data);
			while ((data = bufferedStream.read()) != -1)
				buffer.append((byte) data);
			bufferedStream.close();
		} catch (Exception e) {
			// Any failure, including an unreachable URL, yields an empty array rather than null.
			return new byte[0];
		}

		return buffer.toByteArray();
	}

	/**
	 * 根据压缩的byte数组解压后生成StringReader类型的XML，无法解压时按原始数据生成
	 * 
	 * @param data
	 *            压缩的字节数组
	 * @return StringReader类型XML
	 */
	public static StringReader getXML(byte[] data) {
		if (data == null) {
			return null;
		}

		try {
			Inflater decompressor = new Inflater();
			decompressor.setInput(data);
			// Create an expandable byte array to hold the decompressed data
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Decompress the data
			byte[] buf = new byte[data.length << 2];
			// Each output chunk holds four times the input length, and every non-empty chunk is
			// appended, so larger expansions just take more passes.
			while (!decompressor.finished()) {
				int count = decompressor.inflate(buf);
				if (count > 0) {
					bos.write(buf, 0, count);
				} else if (decompressor.needsInput() || decompressor.needsDictionary()) {
					// 数据不完整或无法继续解压时按原始数据处理
					decompressor.end();
					return new StringReader(new String(data));
				}
			}
			decompressor.end();
			return new StringReader(new String(bos.toByteArray()));

		} catch (Exception e) {
			// Input that is not zlib data makes inflate throw, so plain XML comes back unchanged
			// here.
			return new StringReader(new String(data));
		}
	}
}
