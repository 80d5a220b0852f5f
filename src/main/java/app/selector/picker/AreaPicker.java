/*
 * Shows a bottom, single-column options picker for a list of coded items and reports the chosen
 * item's code and name to a listener, together with a caller-supplied tag. The picker view is
 * built on the first show call and reused after that, with only its item list swapped. The title
 * view, the tag and the current list are fields shared between show and the two callbacks
 * registered during the build.
 */
package app.selector.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class AreaPicker {
    private Context context;
    private OnValueSelectedListener listener;
    private OptionsPickerView picker;

    private TextView titleView;
    private int selectedTag;
    private List<BasicItemInfoEnumsBean> items;

    public AreaPicker(Context context, OnValueSelectedListener listener) {
        this.context= context;
        this.listener= listener;
    }

    public void show(int title, String text, List<BasicItemInfoEnumsBean> options) {
        // The tag is stored rather than passed along because the selection callback fires later
        // and reads it from this field.
        this.selectedTag = title;
        items = options;
        // Only the first call builds the view, and titleView is assigned inside the layout
        // callback during that build, so it is already set when the text is applied below.
        if (picker == null) {
            createPicker(options);
        }else {
            picker.setPicker(options);
        }

        titleView.setText(text);
        picker.show();
    }

    private void createPicker(final List<BasicItemInfoEnumsBean> options) {
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int opions2, int options3, View v) {
                // Reads the items field, not the list captured at build time, so after a later
                // show call the wheel index maps into the list currently displayed.
                listener.onValueSelected(selectedTag,items.get(options1).getCode(),items.get(options1).getName());
            }
        });
        pvOptions.setLayoutRes(R.layout.pickerview_area_custom_options2, new com.bigkoo.pickerview.listener.CustomListener() {
            @SuppressLint("CutPasteId")
            @Override
            public void customLayout(View view) {
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_options2_cancel);
                TextView tvSubmit = (TextView) view.findViewById(R.id.tv_options2_sure);
                titleView = (TextView) view.findViewById(R.id.tv_options2_title);

                tvSubmit.setOnClickListener((v)->{
                    // returnData makes the picker invoke the select callback above with the
                    // current wheel positions; the view is closed afterwards.
                    picker.returnData();
                    picker.dismiss();
                });
                tvCancel.setOnClickListener((v)->{
                    picker.dismiss();
                });
            }
        });
        pvOptions.isDialog(false);
        pvOptions.setOutSideCancelable(true);
        picker = pvOptions.build();
        picker.setPicker(options);

    }
}
