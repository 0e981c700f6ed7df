/*
 * Shows a list of maps as rows with an avatar and a name, recycling row views through a holder and
 * loading avatars through AsyncImageLoader. A cached bitmap is shown at once. Otherwise a
 * placeholder icon is shown, and the loader's callback later finds the row's image view in the
 * ListView by its url tag.
 */
package com.alnenex.uc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnenex.R;
import com.alnenex.uc.domain.User;
import com.alnenex.uc.utils.Util;

import java.util.HashMap;
import java.util.List;

public class AppAdapter extends ArrayAdapter<HashMap<String, Object>> {

	private ListView listView;
	private LayoutInflater minflater;
	private List<HashMap<String, Object>> list;
	private AsyncImageLoader asyncImageLoader;

	public AppAdapter(Context c, List<HashMap<String, Object>> list,
			ListView listView) {
		// The base adapter gets no items; getCount and getView read the list field instead.
		super(c, 0);
		this.listView = listView;
		this.list = list;

		minflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		asyncImageLoader = new AsyncImageLoader(c);
	}

	public int getCount() {
		return list.size();
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup mt) {
		AppViewHolder holder;
		View view = convertView;
		if (view == null) {
			view = minflater.inflate(R.layout.applist, null);
			holder = new AppViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.name = (TextView) view.findViewById(R.id.name);
			view.setTag(holder);
		} else {
			holder = (AppViewHolder) view.getTag();
		}

		HashMap<String, Object> app = list.get(position);
		if (app != null) {

			String imageUrl = (String) app.get("avatar");
			Util.debug("db", (String) app.get("avatar"));
			// The url tag lets the callback find a row still showing this url; if no row shows it
			// any more, the lookup returns null and the bitmap is dropped.
			holder.image.setTag(imageUrl);
			User friend = new User();
			// Gender 3 makes a failed load fall back to the app icon instead of a gendered default
			// avatar, because loadImageFromUrl uses gendered defaults only below 3.
			friend.setGender(3);
			Bitmap cachedImage = asyncImageLoader.loadDrawable(friend,
					imageUrl, 0, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView imageViewByTag = (ImageView) listView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								imageViewByTag.setImageBitmap(imageDrawable);
							}
						}

					});

			// Null means the bitmap was not cached and is now loading in the background.
			if (cachedImage == null) {
				holder.image.setAdjustViewBounds(true); // 设置Image
														// View的边界可调节，从而使图像不会发生变形
				holder.image.setMinimumHeight(48);
				holder.image.setMinimumWidth(48);
				holder.image.setMaxHeight(48);
				holder.image.setMaxWidth(48);// 修改边界属性，使图片以一致的尺寸进行显示
				holder.image.setImageResource(R.drawable.icon);
			} else {
				holder.image.setImageBitmap(cachedImage);
			}

			holder.name.setText((String) app.get("name"));
		}
		return view;
	}

	public void clear() {
		if (list != null) {
			list.clear();
		}

	}

	/**
	 * Unlike clear, this notifies the ListView so the row disappears.
	 */
	public void remove(int index) {
		list.remove(index);
		notifyDataSetChanged();
	}

	private class AppViewHolder {
		ImageView image;
		TextView name;

	}
}
