/*
 * Shows ranking rows with an avatar, order number, name and experience, reusing row views through
 * a holder. Avatars come from AsyncImageLoader keyed by the row's avatar url. While an avatar
 * loads, the row shows the default avatar for the row's gender.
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
import com.alnenex.uc.UCApi;
import com.alnenex.uc.domain.User;

import java.util.HashMap;
import java.util.List;

public class ChartsAdapter extends ArrayAdapter<HashMap<String, Object>> {

	private Context context;
	private ListView listView;
	private LayoutInflater minflater;
	private List<HashMap<String, Object>> list;
	private AsyncImageLoader asyncImageLoader;

	public ChartsAdapter(Context c, List<HashMap<String, Object>> list,
			ListView listView) {
		// The base adapter holds no items; getCount and getView read the list field.
		super(c, 0);
		this.context=c;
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
		ChartsViewHolder holder;
		View view = convertView;
		if (view == null) {
			view = minflater.inflate(R.layout.chartslist, null);
			holder = new ChartsViewHolder();
			holder.avatar = (ImageView) view.findViewById(R.id.chartsAvatar);
			holder.order = (TextView) view.findViewById(R.id.chartsOrder);
			holder.name = (TextView) view.findViewById(R.id.chartsName);
			holder.exp = (TextView) view.findViewById(R.id.chartsExp);
			view.setTag(holder);
		} else {
			holder = (ChartsViewHolder) view.getTag();
		}

		HashMap<String, Object> app = list.get(position);
		if (app != null) {

			String imageUrl = (String) app.get("avatar");
			// The tag must be set before loading so that the callback's url check matches this
			// row.
			holder.avatar.setTag(imageUrl);
			User friend = new User();
			// The map's gender entry picks the default avatar, both here while loading and in the
			// loader on a failed load.
			friend.setGender((Integer) app.get("gender"));
			// The callback writes into this captured view only while the view's tag still
			// matches the loaded image's url.
			final ImageView imageView=holder.avatar;
			Bitmap cachedImage = asyncImageLoader.loadDrawable(friend,
					imageUrl, 0, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							if (imageView != null && imageUrl != null
									&& imageUrl.equals(imageView.getTag())) {
								imageView.setImageBitmap(imageDrawable);
							}
						}

					});

			if (cachedImage == null) {
				// Gender 0 shows the girl default and any other value shows the boy default.
				imageView.setImageBitmap(UCApi.getDefaultAvatar(friend.getGender(),context));
			} else {
				imageView.setImageBitmap(cachedImage);
				}

			// Concatenation accepts any stored value, so order may be a number or a string, while
			// name and exp are cast to String.
			holder.order.setText(app.get("order") + ".");
			holder.name.setText((String) app.get("name"));
			holder.exp.setText((String) app.get("exp"));
		}
		return view;
	}

	/**
	 * Empties the list without notifying, so callers must call notifyDataSetChanged themselves.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}

	}

	public void remove(int index) {
		list.remove(index);
		notifyDataSetChanged();
	}

	private class ChartsViewHolder {
		ImageView avatar;
		TextView name;
		TextView exp;
		TextView order;

	}
}
