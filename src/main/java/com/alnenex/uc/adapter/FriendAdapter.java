/*
 * Shows a list of User objects as rows with name, age and gender text, reusing row views through a
 * holder. getCount, getItem and getView read the friendList field, which initList can swap for
 * another list.
 */
package com.alnenex.uc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alnenex.R;
import com.alnenex.uc.domain.User;

import java.util.List;

public class FriendAdapter extends ArrayAdapter<User> {
	Context context;
	private ListView listView;
	private LayoutInflater minflater;
	private List<User> friendList;

	public FriendAdapter(Context context, List<User> flist,
			ListView listView) {
		// The list is also handed to the base ArrayAdapter, but the overrides below read
		// friendList, so after initList the two can differ.
		super(context, 0, flist);
		this.listView = listView;
		this.friendList = flist;

		minflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;

	}

	public int getCount() {
		return friendList.size();
	}

	public User getItem(int p) {
		return friendList.get(p);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup mt) {
		FriendViewHolder holder;
		View view = convertView;
		if (view == null) {

			view = minflater.inflate(R.layout.finduserlist, null);
			holder = new FriendViewHolder();

			holder.gender = (TextView) view
					.findViewById(R.id.findGenderImageView);
			holder.age = (TextView) view.findViewById(R.id.findAge);
			holder.name = (TextView) view.findViewById(R.id.findName);
			holder.arrow = (Button) view.findViewById(R.id.arrow);
			view.setTag(holder);
		} else {
			holder = (FriendViewHolder) view.getTag();
		}

		User friend = friendList.get(position);
		if (friend != null) {
			holder.name.setText(friend.getName());
			// Age is converted to text and inserted into the user_age_ format string.
			holder.age.setText(context.getString(R.string.user_age_,
					String.valueOf(friend.getAge())));
			// Gender 0 shows the female label and any other value shows the male label.
			if (friend.getGender() == 0) {
				holder.gender.setText(context
						.getString(R.string.female));
			} else {
				holder.gender
						.setText(context.getString(R.string.male));
			}
		}

		return view;
	}

	public void clear() {
		if (friendList != null) {
			friendList.clear();
		}

	}

	public void remove(int index) {
		friendList.remove(index);
		notifyDataSetChanged();
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the ListView after swapping
	 * lists.
	 */
	public void initList(List<User> list) {
		this.friendList = list;
	}
	private class FriendViewHolder {
		TextView gender;
		TextView age;
		TextView name;
		Button arrow;
	}
}
