/*
 * Offers three bottom pickers: a two-column text options picker, a single-column coded-item picker
 * and a year-month-day date picker. Each result goes to one OnValueSelectedListener together with
 * the tag given to the show call. Each picker is built on its first show call and cached in its
 * own field. Its title TextView is captured from the custom layout during that build, so the title
 * can only be set after creation. All three pickers share one selectedTag field, which is
 * overwritten on every show call and read when a selection callback fires.
 */
package app.selector.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;

import app.util.DateUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectorPicker {

    private Context context;
    private OnValueSelectedListener listener;
    private OptionsPickerView optionsPicker;
    private OptionsPickerView areaPicker;
    private TimePickerView timePicker;
    private List<BasicItemInfoEnumsBean> areaList;

    private TextView optionsTitle;
    private TextView timeTitle;
    private TextView areaTitle;
    /**
     * One tag is shared by all three pickers, and the last show call wins whichever picker later
     * reports a value.
     */
    private int selectedTag;

    public SelectorPicker(Context context, OnValueSelectedListener listener) {
        this.context= context;
        this.listener= listener;
    }

    /**
     * The two columns are filled only when the picker is first built, so later calls display the
     * lists passed on that first call.
     */
    public void showOptions(int title, String text, final List<String> options1Items, final List<String> options2Items) {
        this.selectedTag = title;
        if (optionsPicker == null) {
            createOptionsPicker(options1Items,options2Items);
        }
        optionsTitle.setText(text);
        optionsPicker.show();
    }

    public void showArea(int title, String text, List<BasicItemInfoEnumsBean> options) {
        this.selectedTag = title;
        // Kept in a field so the area callback indexes whichever list was shown most recently, not
        // the one captured at creation.
        areaList = options;
        if (areaPicker == null) {
            createAreaPicker(options);
        }else {
            areaPicker.setPicker(areaList);
        }
        areaTitle.setText(text);
        areaPicker.show();
    }

    /**
     * 弹出普通时间款
     */
    public void showTime(int title, String text) {
        // The date range is fixed when the picker is first built; here that build uses type 1, a
        // range from 100 years back to the end of this year.
        this.selectedTag = title;
        if (timePicker == null) {
            createTimePicker(1);
        }
        timeTitle.setText(text);
        timePicker.show();
    }

    /**
     * 弹出时间款
     * @param type = 1 往前100年
     * @param type = 2 从当年开始
     * @param type = 3 往前100年、往后50年时间款
     * @param type = 4 从明天开始
     */
    public void showTimeOfType(int title, String text, int type) {
        // The type only takes effect if no time picker exists yet; after showTime or an earlier
        // call the existing picker and its range are reused.
        this.selectedTag = title;
        if (timePicker == null) {
            createTimePicker(type);
        }
        timeTitle.setText(text);
        timePicker.show();
    }

    private void createOptionsPicker(final List<String> options1Items,final List<String> options2Items) {
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int opions2, int options3, View v) {
                Log.i("SelectorPpopWindow","options1----------"+options1+"options2---------------"+opions2);
                // Each side falls back to an empty string when its list is empty, so options "A"
                // and "B" give "A-B", and an empty second list gives "A-".
                String tx1=options1Items.size()>0?options1Items.get(options1):"";
                String tx2=options2Items.size()>0?options2Items.get(opions2):"";
                String str=tx1+"-"+tx2;
                    // The code argument is always 0 here because these plain string options carry
                    // no code.
                    listener.onValueSelected(selectedTag,0,str);
            }
        });
        pvOptions.setLayoutRes(R.layout.pickerview_salary_custom_options2, new com.bigkoo.pickerview.listener.CustomListener() {
            @SuppressLint("CutPasteId")
            @Override
            public void customLayout(View view) {
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_options2_cancel);
                TextView tvSubmit = (TextView) view.findViewById(R.id.tv_options2_sure);
                optionsTitle = (TextView) view.findViewById(R.id.tv_options2_title);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData has the picker call the select callback above with the
                        // current wheel positions before the view is closed.
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPicker.dismiss();
                    }
                });
            }
        });
        pvOptions.isDialog(false);
        // Unlike a tap-outside picker, this one closes only through the cancel or confirm buttons.
        pvOptions.setOutSideCancelable(false);
        optionsPicker = pvOptions.build();
        // Uses non-linked columns: the second list is the same whatever the first wheel shows, and
        // the third column is absent.
        optionsPicker.setNPicker(options1Items,options2Items,null);
    }

    private void createTimePicker(int type) {
        Calendar nowCalendar = Calendar.getInstance();
        final int nowYear = nowCalendar.get(Calendar.YEAR);
        final int nowMonth = nowCalendar.get(Calendar.MONTH);
        final int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar selectedDate = Calendar.getInstance();
        // Starts the wheels on today's year, month and day.
        selectedDate.set(nowYear,nowMonth,nowDay);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Types 1 to 4 pick the bounds; any other value leaves both bounds at the current moment,
        // so only today is in range.
        if (type == 1) {
            startDate.set(nowYear-100,0, 1);
            endDate.set(nowYear,11,31);
        } else if (type == 2) {
            startDate.set(nowYear,0, 1);
            endDate.set(nowYear+50,11,31);
        } else if (type == 3) {
            startDate.set(nowYear-100,0, 1);
            endDate.set(nowYear+50,11,31);
        } else if (type == 4) {
            // Day nowDay+1 relies on Calendar's lenient rollover, so on the last day of a month
            // the start becomes the first of the next month.
            startDate.set(nowYear,nowMonth,nowDay+1);
            endDate.set(nowYear+50,11,31);
        }
        com.bigkoo.pickerview.builder.TimePickerBuilder timeBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is passed through DateUtils.formatDate, with code 0, because dates have
                // no item code.
                listener.onValueSelected(selectedTag,0, DateUtils.formatDate(date));

            }
        });
        timeBuilder.setDate(selectedDate);
        timeBuilder.setRangDate(startDate, endDate);
        timeBuilder.setLayoutRes(R.layout.pickerview_timer_custom_options2, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        TextView tvCancel = (TextView) view.findViewById(R.id.tv_options2_cancel);
                        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_options2_sure);
                        timeTitle = (TextView) view.findViewById(R.id.tv_options2_title);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.dismiss();
                            }
                        });
                    }
                });
        // Shows only the year, month and day wheels and hides hour, minute and second.
        timeBuilder.setType(new boolean[]{true, true, true, false, false, false});
        // One unit label for each of the six columns, from year through second, in the same order
        // as setType.
        timeBuilder.setLabel("年","月","日", "时", "分", "秒");
        timeBuilder.setLineSpacingMultiplier(2);
        timeBuilder.setTextXOffset(0, 0, 0, 40, 0, -40);
        timeBuilder.isDialog(false);
        timePicker = timeBuilder.build();
    }

    private void createAreaPicker(final List<BasicItemInfoEnumsBean> options) {
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int opions2, int options3, View v) {
                // Indexes the areaList field so the code and name match the list set by the latest
                // showArea call.
                listener.onValueSelected(selectedTag,areaList.get(options1).getCode(),areaList.get(options1).getName());
            }
        });
        pvOptions.setLayoutRes(R.layout.pickerview_area_custom_options2, new com.bigkoo.pickerview.listener.CustomListener() {
            @SuppressLint("CutPasteId")
            @Override
            public void customLayout(View view) {
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_options2_cancel);
                TextView tvSubmit = (TextView) view.findViewById(R.id.tv_options2_sure);
                areaTitle = (TextView) view.findViewById(R.id.tv_options2_title);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        areaPicker.returnData();
                        areaPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        areaPicker.dismiss();
                    }
                });
            }
        });
        pvOptions.isDialog(false);
        pvOptions.setOutSideCancelable(false);
        areaPicker = pvOptions.build();
        areaPicker.setPicker(options);
    }
}
