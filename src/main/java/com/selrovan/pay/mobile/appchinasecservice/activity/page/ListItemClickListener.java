/*
 * Opens a dialog with the title and detail of the tapped list entry. The layout is inflated from
 * the activity dialog resource, and its button gets a DialogDismissListener for this dialog. The
 * dialog is made non-cancelable, so that button is the way to close it.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.selrovan.pay.mobile.model.InfoItem;
import com.selrovan.pay.mobile.appchinasecservice.ui.PayDialog;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

/**
 * 点击列表条目后的监听.<br/>
 *
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
  private StaticListPage owner;

  /**
   * Constructs a new instance.
   *
   * @param owner 指定所属对象
   */
  ListItemClickListener(final StaticListPage owner) {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(final AdapterView adapterView, final View view, final int i, final long l) {
    // Position i is a direct index into dataItems, and its elements are cast to InfoItem.
    final InfoItem infoItem = (InfoItem) owner.dataItems.get(i);
    // 创建对话框，以显示详细信息
    final PayDialog payDialog = new PayDialog(owner.activity);
    final View layout = owner.activity.getLayoutInflater().inflate(
        ResourceUtil.getId(owner.activity, "layout", "selrovan_pay_activity_dialog"), null);
    final TextView textView = (TextView) layout.findViewById(ResourceUtil.getId(owner.activity, "id", "title"));
    final TextView textView2 = (TextView) layout.findViewById(ResourceUtil.getId(owner.activity, "id", "info"));
    ((Button) layout.findViewById(ResourceUtil.getId(owner.activity, "id", "btn"))).setOnClickListener(
        new DialogDismissListener(owner, payDialog));
    // The title and detail are copied into the inflated views before the layout becomes the
    // dialog's content.
    textView.setText(infoItem.title);
    textView2.setText(infoItem.detail);
    payDialog.setContentView(layout);
    payDialog.setCancelable(false);
    payDialog.show();
  }
}
