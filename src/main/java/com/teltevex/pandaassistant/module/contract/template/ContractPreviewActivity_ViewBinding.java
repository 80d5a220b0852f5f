/*
 * Attaches the preview screen's web view from the inflated layout to its scheduleWeb field. The
 * lookup fails if the layout lacks that view, and unbind releases nothing.
 */
package com.teltevex.pandaassistant.module.contract.template;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.web.BridgeWebview;

public class ContractPreviewActivity_ViewBinding implements Unbinder {
  public ContractPreviewActivity_ViewBinding(ContractPreviewActivity target, View source) {
    target.scheduleWeb = Utils.findRequiredViewAsType(source, R.id.schedule_webview, "field 'scheduleWeb'", BridgeWebview.class);
  }

  @Override
  public void unbind() {
  }
}
