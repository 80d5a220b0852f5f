/*
 * Finds the required web view in the inflated layout and assigns it to ScheduleH5TableActivity's
 * scheduleWeb; a missing id or a view of another type throws when the constructor runs.
 */
package com.teltevex.pandaassistant.module.contract.scheduletable.view;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.web.BridgeWebview;

public class ScheduleH5TableActivity_ViewBinding implements Unbinder {

    public ScheduleH5TableActivity_ViewBinding(final ScheduleH5TableActivity target, View source) {
        target.scheduleWeb = Utils.findRequiredViewAsType(source, R.id.schedule_webview, "field 'scheduleWeb'", BridgeWebview.class);
    }

    @Override
    public void unbind() {
    }
}
