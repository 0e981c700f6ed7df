/*
 * Asks for the next page when scrolling stops at the end of the list. onScroll records the last
 * visible position, and onScrollStateChanged checks it once the list is idle.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.widget.AbsListView;

/**
 * 滚动到底部后的回调。<br/>
 *
 */
public final class PagingScrollListener implements AbsListView.OnScrollListener {
  final PagedListPage owner;
  private int lastVisible;

  /**
   * Constructs a new instance.
   *
   * @param owner page
   */
  public PagingScrollListener(final PagedListPage owner) {
    this.owner = owner;
    lastVisible = 0;
  }

  @Override
  public final void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
    lastVisible = firstVisibleItem + visibleItemCount - 1;
  }

  @Override
  public final void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
    // The footer row counts as a list position, so with 10 adapter rows lastVisible reaches 10
    // only when the footer is on screen.
    if (lastVisible >= owner.adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      // With the default size, the offset goes from 0 to 10 to 20.
      owner.pageIndex = owner.pageIndex + owner.pageSize;
      if (owner.pendingTask == null) {
        owner.pendingTask = new NextPageCallback(this);
      }
      owner.loadNextPage();
    }
  }
}
