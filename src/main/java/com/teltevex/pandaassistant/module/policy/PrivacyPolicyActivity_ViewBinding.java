/*
 * Binds the AutoSplitTextView that PrivacyPolicyActivity shows its text in, and throws if the
 * layout lacks tv_private_profile or holds another view type there.
 */
package com.teltevex.pandaassistant.module.policy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.AutoSplitTextView;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
        target.autoSplitTextView = Utils.findRequiredViewAsType(source, R.id.tv_private_profile, "field 'autoSplitTextView'", AutoSplitTextView.class);
    }

    @Override
    public void unbind() {
    }
}
