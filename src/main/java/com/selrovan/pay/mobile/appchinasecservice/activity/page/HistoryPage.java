/*
 * Paged list of consumption history records. loadFirstPage checks the network and then sends a
 * page request for index 0 and size 10 through PaymentRequestManager. The result goes to a
 * HistoryRequestTask, which stores the items, builds the view and calls showContent. Without a
 * network it shows a dialog instead. Later pages come from loadNextPage, which uses the pageIndex
 * and pageSize kept in PagedListPage with pendingTask as the callback. Subclasses decide through
 * showContent and showLoading how the page is opened and closed.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.selrovan.pay.mobile.protocol.request.BaseRequest;
import com.selrovan.pay.mobile.protocol.request.PageRequest;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.ListResponse;
import com.selrovan.pay.mobile.appchinasecservice.adapter.ConsumeListAdapter;
import com.selrovan.pay.mobile.appchinasecservice.adapter.ListAdapter;
import com.selrovan.pay.mobile.appchinasecservice.service.PaymentRequestManager;
import com.selrovan.pay.mobile.appchinasecservice.utils.DeviceInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

import java.util.List;

/**
 * 分页加载消费历史记录页面。<br/>
 *
 */
public abstract class HistoryPage extends PagedListPage {
  /**
   * 构造一个分页请求.
   * @param pageIndex 起始记录号
   * @param pageSize  每页大小
   * @return remote request
   */
  private static BaseRequest createPageRequest(final int pageIndex, final int pageSize) {
    // pageIndex is a record offset, not a page number: PagingScrollListener adds pageSize to it
    // each time, so with size 10 the second request starts at 10 and the third at 20.
    PageRequest pageRequest = new PageRequest();
    pageRequest.pageIndex = pageIndex;
    pageRequest.pageSize = pageSize;
    return pageRequest;
  }

  /**
   * Constructs a new instance.
   *
   * @param activity  parent
   * @param container 容器
   */
  public HistoryPage(final Activity activity, final ViewGroup container) {
    super(activity, container);
  }

  @Override
  protected final List parseItems(final BaseResponse baseResponse) {
    // The response must be a ListResponse, or the cast throws ClassCastException.
    return ((ListResponse) baseResponse).items;
  }

  @Override
  protected final void onViewCreated() {
    // 滚动加载数据（分页）
    listView.setOnScrollListener(new PagingScrollListener(this));
    if (items == null || items.size() == 0) {
      // 处理没有历史消费的情况
      listView.setVisibility(View.GONE);
      String noDataInfo = activity.getString(ResourceUtil.getId(activity, "string", "selrovan_pay_no_consume_history"));
      emptyText.setText(noDataInfo);
      emptyText.setVisibility(View.VISIBLE);
    } else {
      // A fully transparent white selector hides the highlight on pressed rows.
      final ColorDrawable colorDrawable = new ColorDrawable(Color.rgb(255, 255, 255));
      colorDrawable.setAlpha(0);
      listView.setSelector(colorDrawable);
    }
    backButton.setOnClickListener(new HistoryCloseListener(this));
  }

  @Override
  protected final ListAdapter createAdapter() {
    return new ConsumeListAdapter(activity);
  }

  @Override
  public final void loadFirstPage() {
    if (DeviceInfo.isNetworkConnected(activity)) {
      loadTask = new HistoryRequestTask(this, activity, ResourceUtil.getId(activity, "string", "selrovan_pay_quering_consume_history"));
      // 请求第一页消费记录
      BaseRequest pageRequest = createPageRequest(0, 10);
      PaymentRequestManager.getInstance().submitCharge(activity, (PageRequest) pageRequest, loadTask);
    } else {
      final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(ResourceUtil.getId(activity, "string", "selrovan_pay_client_title"));
      builder.setIcon(ResourceUtil.getId(activity, "drawable", "selrovan_pay_title_icon"));
      builder.setMessage(ResourceUtil.getId(activity, "string", "selrovan_pay_network_unconnent"));
      // The dialog cannot be closed with the back key, only with its button, and that button's
      // listener does nothing.
      builder.setCancelable(false);
      builder.setNegativeButton(
          ResourceUtil.getId(activity, "string", "selrovan_pay_btn_sure"),
          new HistoryCancelListener(this));
      builder.create().show();
    }
  }

  @Override
  public final void loadNextPage() {
    // Uses whatever pageIndex holds now; PagingScrollListener advances it and sets pendingTask
    // before calling here.
    final BaseRequest pageRequest = createPageRequest(pageIndex, pageSize);
    PaymentRequestManager.getInstance().submitCharge(activity, (PageRequest) pageRequest, pendingTask);
  }

  /**
   * 显示详细消费历史记录.
   */
  public abstract void showContent();

  /**
   * 关闭历史记录页面，恢复主界面.
   */
  public abstract void showLoading();
}
