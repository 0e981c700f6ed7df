/*
 * Base for list pages shown inside a container view. buildView inflates the list layout, finds the
 * back button, the list and the empty-text view, and lets subclasses adjust them through
 * onViewCreated. It then adds a hidden progress bar as the list footer and fills a new adapter
 * from getItems. The finished view is not added at once: it travels in a message to
 * ListLayoutHandler, which adds it to the container when the message is handled. Subclasses
 * override parseItems, getItems and createAdapter to choose the data and the adapter.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.appchinasecservice.adapter.DefaultListAdapter;
import com.selrovan.pay.mobile.appchinasecservice.adapter.ListAdapter;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

import java.util.List;

/**
 * 基础的列表页面。<br/>
 *
 */
public class BaseListPage {
  protected Activity activity;
  /**
   * 容器
   */
  protected ViewGroup container;
  /**
   * 可能有的，返回按钮。
   */
  protected View backButton;
  /**
   * 列表对象
   */
  protected ListView listView;

  protected TextView emptyText;
  /**
   * 底部正在加载条。
   */
  protected ProgressBar progressBar;
  /**
   * 适配器。
   */
  protected ListAdapter adapter;
  /**
   * 响应内容。
   */
  protected List items;

  /**
   * Created together with the page, so it is bound to the looper of the thread that constructs the
   * page.
   */
  private Handler handler = new ListLayoutHandler(this);

  /**
   * 返回响应中的第一页数据。
   * @param baseResponse 响应
   * @return 第一页响应中的数据集合
   */
  protected List parseItems(final BaseResponse baseResponse) {
    // The default ignores the response and returns the current items, which are null until
    // something assigns them.
    return items;
  }

  protected void onViewCreated() {
  }

  protected List getItems() {
    return items;
  }

  protected ListAdapter createAdapter() {
    return new DefaultListAdapter(activity);
  }

  /**
   * Constructs a new instance.
   *
   * @param activity1 父activity
   * @param container      容器
   */
  public BaseListPage(final Activity activity1, final ViewGroup container) {
    activity = activity1;
    this.container = container;
  }

  /**
   * 显示列表数据.
   */
  protected final void buildView() {
    final Message message = new Message();
    message.what = 0;
    final View view = activity.getLayoutInflater().inflate(ResourceUtil.getId(activity, "layout", "selrovan_pay_query_list"), null);
    backButton = view.findViewById(ResourceUtil.getId(activity, "id", "pay_back_btn"));
    listView = (ListView) view.findViewById(ResourceUtil.getId(activity, "id", "pay_list"));
    emptyText = (TextView) view.findViewById(ResourceUtil.getId(activity, "id", "pay_list_null"));
    // onViewCreated runs after the three views are found and before the adapter is created, so
    // overrides can use listView, emptyText and backButton but not adapter.
    onViewCreated();

    // A cache colour hint of 0 makes the list's scrolling cache transparent.
    listView.setCacheColorHint(0);
    progressBar = new ProgressBar(activity);
    progressBar.setProgress(1);
    progressBar.setVisibility(View.GONE);
    progressBar.setIndeterminateDrawable(activity.getResources().getDrawable(ResourceUtil.getId(activity, "drawable", "selrovan_pay_progressbar")));
    // The bar stays hidden until a page load needs it.
    progressBar.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    final LinearLayout linearLayout = new LinearLayout(activity);
    linearLayout.addView(progressBar);
    // The bar sits in the middle of the footer row.
    linearLayout.setGravity(Gravity.CENTER);
    listView.addFooterView(linearLayout);
    listView.setDivider(null);

    adapter = createAdapter();
    adapter.setItems(getItems());
    listView.setAdapter(adapter);

    message.obj = view;
    handler.sendMessage(message);
  }
}
