/*
 * Downloads an image from a URL off the main thread and gives it to the subclass as a Drawable
 * through onImageLoaded, which runs on the main thread. Subclasses implement only onImageLoaded;
 * create one with the URL and call execute().
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public abstract class ImageLoadTask extends AsyncTask<Void, Void, Drawable> {

	private String url;
	 
	public ImageLoadTask(String url) {
		this.url = url;
	}
	 
	@Override
	protected Drawable doInBackground(Void... params) {
		Drawable drawable = null;
		 
		try {
			URL urlConnection = new URL(url);
			URLConnection connection = urlConnection.openConnection();
			// The whole response is buffered in memory through 4 KB reads before decoding. The
			// finally block closes the input stream even if reading fails.
			InputStream inputStream = (InputStream) connection.getContent();
			try {
			 
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			 
			// 创建缓存
			byte[] buffer = new byte[1024 * 4];
			int readBytes = 0; 
			// 写入到输出流
			while ((readBytes = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, readBytes);
			}
			 
			// 生成 Bitmap
			byte[] array = byteArrayOutputStream.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
			 
			drawable = new BitmapDrawable(bitmap);
			byteArrayOutputStream.close();
			} finally {
				inputStream.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After a malformed URL or an I/O error the result is null, and onImageLoaded still runs
		// with null, so implementations must handle it.
		return drawable;
	}
	 
	@Override
	protected void onPostExecute(Drawable result) {
		super.onPostExecute(result);
		onImageLoaded(result);
	}
	 
	/**
	 * 图片加载完毕
	 * @param drawable
	 */
	 
	public abstract void onImageLoaded(Drawable drawable);
}
