/*
 * Base for list pages that load in pages. It holds the record offset, the page size, the
 * first-page task and the next-page callback, attaches a PagingScrollListener to the list and uses
 * a PagedListAdapter. Subclasses send the actual requests in loadFirstPage and loadNextPage.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.app.Activity;
import android.view.ViewGroup;

import com.selrovan.pay.mobile.appchinasecservice.adapter.ListAdapter;
import com.selrovan.pay.mobile.appchinasecservice.adapter.PagedListAdapter;
import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.appchinasecservice.callback.RequestTask;

/**
 * 分页加载原始列表页面。<br/>
 *
 */
public abstract class PagedListPage extends BaseListPage {
  /**
   * 当前页号。
   */
  protected int pageIndex = 0;
  /**
   * 指定每页大小，默认为10条记录。
   */
  protected int pageSize = 10;
  /**
   * 记录加载第一页数据的任务。
   */
  protected RequestTask loadTask = null;
  /**
   * 记录加载next page数据的任务.
   */
  protected PayCallback pendingTask = null;

  /**
   * Constructs a new instance.
   *
   * @param activity  parent
   * @param container 容器
   */
  public PagedListPage(final Activity activity, final ViewGroup container) {
    super(activity, container);
  }

  @Override
  protected void onViewCreated() {
    // The scroll listener advances pageIndex and calls loadNextPage when the list comes to rest at
    // its end.
    listView.setOnScrollListener(new PagingScrollListener(this));
  }

  @Override
  protected ListAdapter createAdapter() {
    return new PagedListAdapter(activity);
  }

  /**
   * 加载第一页数据。
   */
  public abstract void loadFirstPage();

  /**
   * 加载next page数据。
   */
  public abstract void loadNextPage();
}
