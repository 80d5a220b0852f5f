package app.selector.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;

import e.a.a.b.a_2;
import e.a.a.d.e_2;
import e.a.a.f.b_2;

import java.util.List;

/**
 * Single-column area picker that reports the chosen item's code and name.
 */
public class AreaPicker {
    private Context context;
    private OnValueSelectedListener listener;
    private b_2 picker;

    private TextView titleView;
    private int selectedTag;
    private List<BasicItemInfoEnumsBean> items;

    public AreaPicker(Context context, OnValueSelectedListener listener) {
        this.context= context;
        this.listener= listener;
    }

    public void show(int title, String text, List<BasicItemInfoEnumsBean> options) {
        this.selectedTag = title;
        // Updated before the picker is built or refreshed, because the selection callback indexes
        // items at pick time.
        items = options;
        if (picker == null) {
            createPicker(options);
        }else {
            picker.A(options);
        }

        // titleView is assigned only in the layout callback inside createPicker, so it must have
        // run before this line.
        titleView.setText(text);
        picker.u();
    }

    private void createPicker(final List<BasicItemInfoEnumsBean> options) {
        a_2 pvOptions = new a_2(context, new e_2() {
            @Override
            public void a(int options1, int opions2, int options3, View v) {
                listener.onValueSelected(selectedTag,items.get(options1).getCode(),items.get(options1).getName());
            }
        });
        pvOptions.c(R.layout.pickerview_area_custom_options2, new e.a.a.d.a_2() {
            @SuppressLint("CutPasteId")
            @Override
            public void a(View view) {
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_options2_cancel);
                TextView tvSubmit = (TextView) view.findViewById(R.id.tv_options2_sure);
                titleView = (TextView) view.findViewById(R.id.tv_options2_title);

                tvSubmit.setOnClickListener((v)->{
                    picker.y();
                    picker.f();
                });
                tvCancel.setOnClickListener((v)->{
                    picker.f();
                });
            }
        });
        pvOptions.b(false);
        // Passes true here, where SelectorPicker's area picker passes false.
        pvOptions.e(true);
        picker = pvOptions.a();
        picker.A(options);

    }
}
