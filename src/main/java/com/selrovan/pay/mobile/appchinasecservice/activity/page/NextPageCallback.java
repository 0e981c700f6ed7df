package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.view.View;

import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/** The next page of a paged list: its items go at the end of the list; the footer shows the wait. */
final class NextPageCallback implements PayCallback {
	private final PagingScrollListener owner;

	NextPageCallback(PagingScrollListener owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.owner.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResponse(BaseResponse response) {
		PagedListPage page = owner.owner;
		page.progressBar.setVisibility(View.GONE);
		List more = response != null && response.resultCode == 0 ? page.parseItems(response) : null;
		if (more == null || more.isEmpty()) {
			page.pageIndex -= page.pageSize;
			return;
		}
		if (page.items == null) {
			page.items = new ArrayList();
		}
		page.items.addAll(more);
		page.adapter.setItems(page.items);
	}
}
