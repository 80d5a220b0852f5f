/*
 * Connects the home screen's layout to a HomeFragment: it looks up each view by id, stores the
 * ones the fragment keeps in its fields, and gives every clickable one a listener that forwards to
 * target.onClicked(v). All clicks therefore meet in one handler, which has to tell the source
 * apart by the View it receives. All of the work happens once, in the constructor, so the
 * fragment's fields are filled only after this object has been built with the root view.
 */
package com.teltevex.pandaassistant.module.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.AutoTopNumberTextView;
import com.teltevex.pandaassistant.module.widget.CustomHomeMenuOneView;

/**
 * Keeps no fields of its own; each lookup result is written straight into the target's fields.
 */
public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * view must be the root that holds every id used below. A missing id stops binding with an
     * exception whose text is the quoted description, and fields assigned before that point stay
     * set on the target.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, final View view) {
        target.mHomeTitleTv = Utils.findRequiredViewAsType(view, R.id.tv_home_title, "field 'mHomeTitleTv'"
                , TextView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(view, R.id.srl_refresh_home, "field "
                + "'mRefreshSrl'", SwipeRefreshLayout.class);
        // Views that are both a field and a click source are found once as a plain View and then
        // cast, so the field and the listener share one object. A view whose class differs from
        // the field type fails in castView.
        View upComingView = Utils.findRequiredView(view, R.id.custom_home_menu_one_upcoming, "field 'mUpComingView' and method 'onClicked'");
        target.mUpComingView = Utils.castView(upComingView, R.id.custom_home_menu_one_upcoming, "field 'mUpComingView'", CustomHomeMenuOneView.class);
        // DebouncingOnClickListener drops a click that comes before its posted re-enable step has
        // run on the main thread, so a quick double tap reaches onClicked once.
        upComingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        View messageView = Utils.findRequiredView(view, R
                .id.custom_home_menu_one_message, "field 'mMessageView' and method 'onClicked'");
        target.mMessageView = Utils.castView(messageView, R.id
                .custom_home_menu_one_message, "field 'mMessageView'", CustomHomeMenuOneView.class);
        messageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The red-dot image is only stored; it gets no listener here.
        target.mMessageRedIv = Utils.findRequiredViewAsType(view, R.id.iv_message_red, "field 'mMessageRedIv'", ImageView.class);
        View todayView = Utils.findRequiredView(view, R.id.tv_today, "field 'mTodayTv' and method 'onClicked'");
        target.mTodayTv = Utils.castView(todayView, R.id.tv_today, "field 'mTodayTv'", TextView.class);
        todayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        View thisWeekView = Utils.findRequiredView(view, R
                .id.tv_this_week, "field 'mThisWeekTv' and method 'onClicked'");
        target.mThisWeekTv = Utils.castView(thisWeekView, R.id.tv_this_week, "field " +
                "'mThisWeekTv'", TextView.class);
        thisWeekView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        View thisMonthView = Utils.findRequiredView(view, R
                .id.tv_this_month, "field 'mThisMonthTv' and method 'onClicked'");
        target.mThisMonthTv = Utils.castView(thisMonthView, R.id
                .tv_this_month, "field 'mThisMonthTv'", TextView.class);
        thisMonthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The three counters must be declared as AutoTopNumberTextView in the layout at these ids,
        // or the type check inside findRequiredViewAsType fails.
        target.mHouseKeeperNumberTv = Utils.findRequiredViewAsType(view, R.id.tv_house_keeper_number, "field 'mHouseKeeperNumberTv'", AutoTopNumberTextView.class);
        target.mCustomerNumberTv = Utils.findRequiredViewAsType(view, R.id.tv_customer_number, "field 'mCustomerNumberTv'", AutoTopNumberTextView.class);
        target.mContractNumberTv = Utils.findRequiredViewAsType(view, R.id.tv_contract_number, "field 'mContractNumberTv'", AutoTopNumberTextView.class);
        // From here on the views are not stored: the lookup result is used only to attach the
        // listener, so onClicked can tell these views apart only through the View it is passed.
        Utils.findRequiredView(view, R.id.ll_home_settled_in_ministry, "method 'onClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClicked(v);
                    }
                });
        Utils.findRequiredView(view, R.id.tv_resume, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_resource_mall, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_home_revenue_management, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_home_report_punishment, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The message icon and the message menu item at custom_home_menu_one_message both reach
        // onClicked, each as a different View.
        Utils.findRequiredView(view, R.id.iv_message, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.tv_sign_in, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_invitation_to_fill_in_resume, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_find_house_keeper, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_schedule, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_home_resume_manager, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_home_video_interview, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_home_insurance_management, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_home_housekeeping_experience, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        Utils.findRequiredView(view, R.id.ll_home_door_pass, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // Last listener; a new clickable view meant for onClicked needs its own lookup like these,
        // because nothing here scans the layout for clickable views.
        Utils.findRequiredView(view, R.id.ll_home_reward_punishment, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
