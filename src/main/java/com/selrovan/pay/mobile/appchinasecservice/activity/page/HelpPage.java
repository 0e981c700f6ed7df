/*
 * Help view that shows a system help text and a cp help text inside a container. show calls
 * prepareView first, inflates the help layout, adds it to the container and fills each text view
 * whose string is not empty. When both strings are empty, it puts a no-help message in the system
 * text view instead. The back button gets a HelpBackListener tied to this page, and subclasses
 * supply prepareView and onBackClicked.
 */
package com.selrovan.pay.mobile.appchinasecservice.activity.page;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;

/**
 * 显示帮助信息。<br/>
 *
 */
public abstract class HelpPage {
  private Activity activity;
  /**
   * 容器。
   */
  private ViewGroup container;
  /**
   * system help。
   */
  private String sysHelp;
  /**
   * cp help。
   */
  private String cpHelp;
  /**
   * 系统help text。
   */
  private TextView sysHelpText;
  /**
   * CP help text。
   */
  private TextView cpHelpText;

  private Button backButton;

  /**
   * Constructs a new instance.
   *
   * @param activity1 parent
   * @param container      View
   * @param sysHelp1   系统help
   * @param cpHelp1    CPhelp
   */
  public HelpPage(final Activity activity1, final ViewGroup container, final String sysHelp1, final String cpHelp1) {
    this.activity = activity1;
    this.container = container;
    sysHelp = sysHelp1;
    cpHelp = cpHelp1;
  }

  /**
   * 显示之前的准备。
   */
  public abstract void prepareView();

  public abstract void onBackClicked();

  public final void show() {
    prepareView();
    // 加载帮助页面布局
    final View layout = activity.getLayoutInflater().inflate(ResourceUtil.getId(activity, "layout", "selrovan_pay_helpinfo"), null);
    sysHelpText = (TextView) layout.findViewById(ResourceUtil.getId(activity, "id", "sys_help"));
    cpHelpText = (TextView) layout.findViewById(ResourceUtil.getId(activity, "id", "cp_help"));
    backButton = (Button) layout.findViewById(ResourceUtil.getId(activity, "id", "pay_back_btn"));

    container.addView(layout);
    // 判断是否没有任何帮助信息
    boolean flag = true;
    if (!TextUtils.isEmpty(sysHelp)) {
      sysHelpText.setText(sysHelp);
      flag = false;
    }

    if (!TextUtils.isEmpty(cpHelp)) {
      cpHelpText.setText(cpHelp);
      flag = false;
    }

    // flag stays true only when both strings are null or empty. For example, a null sysHelp with a
    // null cpHelp shows the no-help string, while a set cpHelp alone leaves sysHelpText unset.
    if (flag) {
      sysHelpText.setText(ResourceUtil.getId(activity, "string", "selrovan_pay_no_help_info"));
    }
    backButton.setOnClickListener(new HelpBackListener(this));
  }
}
