/*
 * Downloads an image over HTTP into a byte array and decodes bytes into a Bitmap. The two methods
 * are meant to run in sequence, and either one returns null on failure, so callers only need to
 * check for null.
 */
package com.ralrobex.control.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PictureUtil {
	
	/**
	 * 根据传入的图片的url地址请求网络服务并返回字节数组
	 * @param url 图片的url
	 * @return 字节数组
	 */
	public static byte[] getImageBytes(String url) {
		byte[] data = null;
		// A null or empty URL skips the request and returns null.
		if (url != null && !"".equals(url)) {
			try {
				HttpGet httpRequest = new HttpGet(url);
				HttpClient httpclient = new DefaultHttpClient(); // 创建一个http客户端
				HttpResponse httpResponse = httpclient.execute(httpRequest);
				HttpEntity entity = httpResponse.getEntity();
				InputStream is = entity.getContent();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int ch;
				// Copies the response one byte at a time until end of stream, so the array holds
				// the whole body whatever the content length says.
				while ((ch = is.read()) != -1) {
					baos.write(ch);
				}
				data = baos.toByteArray();
				baos.close();
				is.close();
				httpclient.getConnectionManager().shutdown();
			} catch (IOException e) {

			}
		}
		return data;
	}
	
	/**
	 * 根据给定的字节数组，转换成Bitmap并返回结果
	 * @param bytes 字节数组
	 * @return Bitmap
	 */
	public static Bitmap getImage(byte[] bytes) {
		Bitmap bm = null;
		if (bytes == null) {
			bm = null;
		} else {
			try {
				ByteArrayInputStream is = new ByteArrayInputStream(bytes);
				// BitmapFactory returns null for bytes it cannot decode, so invalid data also
				// gives null.
				bm = BitmapFactory.decodeStream(is);
				is.close();
			} catch (Exception e) {
				bm = null;
			}
		}
		return bm;
	}
}
