/*
 * Works with images stored on the device. It lists every image path in the external media store,
 * groups those paths by parent folder name, decodes images scaled toward a target size, and crops
 * a bitmap to a centred square drawn inside a rounded mask. queryImagePaths feeds getImageFolders.
 * loadBitmapAsync runs decodeSampledBitmap on a background task and hands the result to a listener
 * on the main thread. The instance methods use the constructor's Context for its content resolver.
 */
package com.soltetia.cartoon.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.soltetia.cartoon.bean.FileTraversalBean;
import com.soltetia.cartoon.common.impl.IFileCallBackListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ImageFileUtil {

	Context context;

	public ImageFileUtil(Context context) {
		this.context = context;

	}

	/**
	 * Keeps the centred square of the source: the top of a tall image, or a horizontally centred
	 * slice of a wide one. It then masks that square with a rounded rectangle inset 15 px at top
	 * and left and 20 px at right and bottom. The corner radius is half the side minus 5, in
	 * integer division. For a 300x200 image, the slice runs from x 50 to 250, the output is
	 * 200x200, and the radius is 95.
	 */
	public static  Bitmap toCircleBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		if (width <= height) {
			roundPx = width /2 - 5 ;
			left = 0;
			top = 0;
			right = width;
			bottom = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height /2 - 5;
			float clip = (width - height) / 2;
			left = clip;
			top = 0;
			right = width - clip;

			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}
		Bitmap output = Bitmap.createBitmap(width,
				height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(15 , 15  , width-20 , height-20 );

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
		// SRC_IN keeps the bitmap's pixels only where the grey rounded shape was drawn, so
		// everything outside it stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}


	/** 图片的文件夹列表
	 * */
	public List<FileTraversalBean> getImageFolders() {

		// Builds one entry per distinct folder name, sorted by the TreeSet, then fills each
		// entry's filecontent with every path whose folder name matches. Images in different
		// directories that share a parent name land in the same entry. The matching loop runs
		// folders times paths.
		List<FileTraversalBean> mDatas = new ArrayList<FileTraversalBean>();

		List<String> img_pathlist = queryImagePaths();
		List<String> foldername_list = new ArrayList<String>();
		if (null != img_pathlist) {
			Set<String> mDirPaths = new TreeSet<String>();
			for (int i = 0; i < img_pathlist.size(); i++) {
				foldername_list.add(getFolderName(img_pathlist.get(i)));
			}

			for (int i = 0; i < foldername_list.size(); i++) {
				mDirPaths.add(foldername_list.get(i));
			}

			String[] array_strs = new String[mDirPaths.size()];
			array_strs = mDirPaths.toArray(array_strs);
			for (int i = 0; i < array_strs.length; i++) {
				String st = array_strs[i];
				FileTraversalBean localImageFileInfo = new FileTraversalBean();
				localImageFileInfo.filename = st;
				mDatas.add(localImageFileInfo);

			}
			for (int i = 0; i < mDatas.size(); i++) {
				for (int j = 0; j < img_pathlist.size(); j++) {
					if (mDatas.get(i).filename.equals(getFolderName(img_pathlist.get(j)))) {
						mDatas.get(i).filecontent.add(img_pathlist.get(j));
					}
				}
			}

		}

		return mDatas;

	}
	/**
	 * 缩放压缩图片适用于imageview imageview很难拿到宽，高的参数这里。只能先获取到宽与高，然后通过宽与高的长短，判断达到的inSampleSize值
	 * 
	 * @return
	 * @throws FileNotFoundException
	 */
	public Bitmap decodeSampledBitmap(Uri uri, int hw, int hh) throws FileNotFoundException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		InputStream in = context.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		closeStream(in);

		// Each ratio is rounded up, and the larger one is used only when both dimensions exceed
		// the target. With a 200x200 target, a 1000x600 image gives ratios 5 and 3 and decodes at
		// sample 5, while a 1000x150 image gives 5 and 1 and decodes at full size.
		int w = (int) Math.ceil((float) options.outWidth / hw);
		int h = (int) Math.ceil((float) options.outHeight / hh);
		if (w > 1 && h > 1) {
			if (w > h) {
				options.inSampleSize = w;
			} else {
				options.inSampleSize = h;
			}

		}

		options.inJustDecodeBounds = false;

		in = context.getContentResolver().openInputStream(uri);
		bitmap = BitmapFactory.decodeStream(in, null, options);
		closeStream(in);

		return bitmap;
	}

	private static void closeStream(InputStream in) {
		if (in == null) {
			return;
		}
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 获取文件夹名
	public String getFolderName(String path) {
		// Returns the second-to-last path segment, the parent directory's name: /a/DCIM/pic.jpg
		// splits into "", a, DCIM, pic.jpg and gives DCIM.
		String[] str = path.split("/");
		if (null != str) {
			return str[str.length - 2];
		}
		return null;
	}

	public class LoadBitAsynk extends android.os.AsyncTask<String, Integer, Bitmap> {
		ImageView imageView;
		IFileCallBackListener listener;
		LoadBitAsynk(ImageView imageView, IFileCallBackListener listener){
			  this.imageView =  imageView ;
			  this.listener = listener;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap =null;
			try {
				if(params!=null) {
					// Every path is decoded at a 200x200 target, but each decode replaces the
					// last, so only the final path's bitmap is returned.
					for(int i=0;i<params.length;i++){
						bitmap =  decodeSampledBitmap(Uri.fromFile(new File((params[i]))), 200,200);
					}
				}
			}catch (FileNotFoundException e){
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// A missing or failed decode never calls the listener.
			if(bitmap!=null){
				listener.onFileLoaded(imageView,bitmap);
			}
		}
	} 

	// 扫描图片
	public  ArrayList<String> queryImagePaths() {
		// The ACTION_PICK intent only carries the external images URI; getData returns it, and the
		// DATA column then gives each image's file path.
		Uri mImageUri = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
				.getData();

		ArrayList<String> img_list = new ArrayList<String>();

		String[] projection = new String[] { MediaStore.Images.Media.DATA };
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(mImageUri, projection, null, null, null);
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);

			File file = new File(path);

			img_list.add(file.getAbsolutePath());
		}
		cursor.close();

		return img_list;
	}

	public void loadBitmapAsync(ImageView imageView, IFileCallBackListener listener, String... path) {
		new LoadBitAsynk(imageView,listener).execute(path);
	}
}
