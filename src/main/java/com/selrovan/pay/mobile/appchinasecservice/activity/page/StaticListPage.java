/*
 * List page that shows a fixed list handed to its constructor. start builds the view and then
 * calls loadFirstPage. The view reads dataItems through getItems and uses an ItemListAdapter. A
 * non-empty list gets a click listener that opens a detail dialog for each entry, plus a
 * transparent selector. A null or empty list is hidden behind a no-activity-info text. In every
 * case the back button gets a BackClickListener.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.selrovan.pay.mobile.appchinasecservice.adapter.ItemListAdapter;
import com.selrovan.pay.mobile.appchinasecservice.adapter.ListAdapter;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

import java.util.List;

/**
 * 一次性加载若干条记录到列表的.<br/>
 *
 */
public abstract class StaticListPage extends BaseListPage {
  /**
   * 数据集合。
   */
  List dataItems;

  /**
   * @param activity1 父activity
   * @param container      容器
   * @param list         list
   */
  public StaticListPage(final Activity activity1, final ViewGroup container, final List list) {
    super(activity1, container);
    dataItems = list;
  }

  /**
   * 返回列表中的元素集合，如果没有则返回null。
   * @return 数据
   */
  @Override
  protected final List getItems() {
    return dataItems;
  }

  /**
   * 初始化列表view与适配器。
   */
  @Override
  protected final void onViewCreated() {
    // 如果列表没有数据，则隐藏列表并显示提示
    if (dataItems == null || dataItems.size() == 0) {
      listView.setVisibility(View.GONE);
      String noDataInfo = activity.getString(ResourceUtil.getId(activity, "string", "selrovan_pay_no_activity_info"));
      emptyText.setText(noDataInfo);
      emptyText.setVisibility(View.VISIBLE);
    } else {
      listView.setOnItemClickListener(new ListItemClickListener(this));
      final ColorDrawable colorDrawable = new ColorDrawable(Color.rgb(255, 255, 255));
      colorDrawable.setAlpha(0);
      listView.setSelector(colorDrawable);
    }
    backButton.setOnClickListener(new BackClickListener(this));
  }

  /**
   * 创建适配器。
   * @return list
   */
  @Override
  protected final ListAdapter createAdapter() {
    return new ItemListAdapter(activity);
  }

  /**
   * 当返回键被按
   */
  public abstract void onBackClicked();

  /**
   * 加载第一页数据。
   */
  public abstract void loadFirstPage();

  /**
   * 载活动界面入口。
   */
  public final void start() {
    // buildView runs first, so loadFirstPage runs after the list view has been built and its add
    // to the container has been queued.
    buildView();
    loadFirstPage();
  }
}
