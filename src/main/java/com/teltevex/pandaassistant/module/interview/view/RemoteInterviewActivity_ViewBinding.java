/*
 * Connects RemoteInterviewActivity's annotated fields and click handler to the views of its
 * layout. Each field is looked up by id in source and cast to its declared type. The end and enter
 * views also get debouncing listeners that forward to onClick, which tells them apart by view id.
 * unbind releases nothing, so the activity keeps its view references and the listeners stay
 * attached.
 */
package com.teltevex.pandaassistant.module.interview.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class RemoteInterviewActivity_ViewBinding implements Unbinder {
  public RemoteInterviewActivity_ViewBinding(final RemoteInterviewActivity target,
      View source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout missing any of
    // these ids fails binding at startup.
    view = Utils.findRequiredView(source, R.id.tv_end_interview, "field 'tvEndInterview' and method 'onClick'");
    target.tvEndInterview = Utils.castView(view, R.id.tv_end_interview, "field 'tvEndInterview'", TextView.class);
    // The debouncing listener drops rapid repeated taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound without listeners.
    target.tvNoRoom = Utils.findRequiredViewAsType(source, R.id.tv_no_room, "field 'tvNoRoom'", TextView.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
    target.llRoomNumber = Utils.findRequiredViewAsType(source, R.id.ll_room_number, "field 'llRoomNumber'", LinearLayoutCompat.class);
    target.llRoomLayout = Utils.findRequiredViewAsType(source, R.id.ll_room_layout, "field 'llRoomLayout'", LinearLayoutCompat.class);
    target.tvRoomPeopelNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_peopel_number, "field 'tvRoomPeopelNumber'", TextView.class);
    target.llRoomPeopelNumber = Utils.findRequiredViewAsType(source, R.id.ll_room_peopel_number, "field 'llRoomPeopelNumber'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_credit_houser, "field 'tvCreditHouser' and method 'onClick'");
    target.tvCreditHouser = Utils.castView(view, R.id.tv_credit_houser, "field 'tvCreditHouser'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // This binding keeps no references to release.
  }
}
