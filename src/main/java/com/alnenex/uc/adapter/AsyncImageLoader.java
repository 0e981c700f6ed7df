/*
 * Loads avatar bitmaps off the calling thread and caches them by url in soft references.
 * loadDrawable returns a cached bitmap at once. Otherwise it returns null and starts a thread that
 * loads and caches the image, then passes it to a Handler whose callback runs on the thread that
 * called loadDrawable. The static helpers choose the source: a web url, a 1-based index into
 * Util.mImageIds, a friend's stored file, or a default avatar.
 */
package com.alnenex.uc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.alnenex.R;
import com.alnenex.uc.UCApi;
import com.alnenex.uc.domain.User;
import com.alnenex.uc.utils.Util;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AsyncImageLoader {
	/**
	 * Static and overwritten by each constructor, so the static loaders use the context of the
	 * most recently created loader.
	 */
	private static Context context;
	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	private static Integer[] mImageIds = Util.mImageIds;

	public AsyncImageLoader(Context c) {
		AsyncImageLoader.context = c;
	}

	// 可以直接用的图片方法：loadDrawable（图片url,回调函数体）
	public Bitmap loadDrawable(final User friend, final String imageUrl,
			final int wap, final ImageCallback imageCallback) {
		Bitmap bitmap2 = null;
		// If the URL is cached but the soft reference was cleared, this returns null and starts
		// a new load.
		SoftReference<Bitmap> softReference;
		synchronized (imageCache) {
			softReference = imageCache.get(imageUrl);
		}
		if (softReference != null) {
			bitmap2 = softReference.get();
			if (bitmap2 != null) {
				return bitmap2;
			}
		}
		if (bitmap2 == null) {
			// A Handler built with no arguments binds to the current thread's Looper, so the
			// calling thread must have one; when called from getView, that is the UI thread.
			final Handler handler = new Handler() {
				public void handleMessage(Message message) {
					imageCallback.imageLoaded((Bitmap) message.obj, imageUrl);
				}
			};

			// 新建一个获得图片的线程
			new Thread() {
				@Override
				public void run() {
					Bitmap drawable = loadImageFromUrl(friend, imageUrl, wap);
					// A null result is cached too, but its soft reference yields null, so the next
					// call loads again.
					synchronized (imageCache) {
						imageCache.put(imageUrl, new SoftReference<Bitmap>(
								drawable));
					}
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			}.start();
		}
		return bitmap2;
	}

	/*
	 * 获得图像的方法
	 */
	public static Bitmap loadImageFromUrl(User friend, String url, int wap) {

		Bitmap b = null;
		// For wap 0, any failure, including the NullPointerException from a null url, falls back
		// to the gendered default when gender is below 3 and to the app icon otherwise.
		if (wap == 0) {
			try {
				b = getImage(url);
			} catch (Exception e) {
				Util.debug("db", "exception");
				if (friend.getGender() < 3) {
					b = UCApi.getDefaultAvatar(friend.getGender(), context);
				} else {
					b = BitmapFactory.decodeResource(context.getResources(),
							R.drawable.icon);
				}
			}

		} else {
			// 判断好友dir中是否有此好友的头像信息
			if (Util.isFriendDir(friend.getId(), context)) {
				Util.debug("TAG", "mygg");
				b = Util.loadBmpFromPngFile(context.getFilesDir().getPath()
						+ "/uc/friend/" + friend.getId()
						+ "/50.png");

			} else {
				if (url != null) {
					Util.debug("TAG", "my");
					try {
						b = getImage(url);
					} catch (Exception e) {
						b = UCApi.getDefaultAvatar(friend.getGender(), context);
					}
				} else {
					b = UCApi.getDefaultAvatar(friend.getGender(), context);
				}
			}

		}
		return b;

	}

	/*
	 * 获得图片的地方，imageUrl可能是网址，也可能是本地头像的编号
	 */
	public static Bitmap getImage(String imageUrl) throws Exception {
		Bitmap b;
		if (!imageUrl.equals("null")) {
			if (Util.isUrl(imageUrl)) {
				b = Util.getImage(imageUrl);
			} else {
				Util.debug("db", "" + imageUrl);
				if (Integer.parseInt(imageUrl) > mImageIds.length) {

					b = BitmapFactory.decodeResource(context.getResources(),
							R.drawable.uc_avatar_boy);
				} else {

					b = BitmapFactory.decodeResource(context.getResources(),
							mImageIds[Integer.parseInt(imageUrl) - 1]);
				}
			}
		} else {

			b = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.uc_avatar_boy);
		}

		return b;
	}

	public interface ImageCallback {
		public void imageLoaded(Bitmap imageDrawable, String imageUrl);
	}
}
