/*
 * Finds the fragment's three views by id in the inflated layout and assigns them to its public
 * fields. findRequiredViewAsType throws, naming the field, if a view is missing or of another
 * type.
 */
package com.teltevex.pandaassistant.module.contract.template.recommended;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class RecommendedTemplateFragment_ViewBinding implements Unbinder {
  public RecommendedTemplateFragment_ViewBinding(RecommendedTemplateFragment target, View source) {
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mListRv'", RecyclerView.class);
    target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
  }

  /**
   * Does nothing, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
