/*
 * Loads the province, city and district tree from the bundled address.json off the main thread and
 * offers two bottom pickers over it: province and city, or province, city and district. The
 * constructor posts message 1 to its handler. The handler runs parseAddressData on a single-thread
 * executor, which fills three index-aligned lists and posts message 2 to set dataLoaded. Each
 * picker is built once, on its first show, from those lists. Its confirm button reports the chosen
 * entries, together with the caller's selectedType, to OnAreaSelectedListener.
 */
package app.selector.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.NativePlaceBean;
import com.teltevex.pandaassistant.bean.NativePlaceChildBean;
import com.teltevex.pandaassistant.bean.NativePlaceChildListBean;
import com.teltevex.pandaassistant.bean.SelectedAreaBean;

import app.util.ImageUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * desc   : 地区选择帮助类
 */
public class AreaPickerHelper {
    public Context context;
    public OnAreaSelectedListener listener;
    /**
     * Set by each showTwoLevel or showThreeLevel call and passed back unchanged in onAreaSelected,
     * so one helper can serve several fields.
     */
    public int selectedType;//选择器选择的类型

    /**
     * Assigned inside the picker's custom layout callback while the picker is built, then read by
     * the show methods to set the title.
     */
    public TextView twoLevelTitle, threeLevelTitle;
    public OptionsPickerView twoLevelPicker, threeLevelPicker;
    //options1 一级类型 provinceList, options2 二级类型 cityList, options3 三级类型 areaList
    public ArrayList<NativePlaceBean> provinceList = new ArrayList<>();//省
    /**
     * cityList.get(i) holds the cities of provinceList.get(i), so the outer index follows the
     * province wheel.
     */
    public List<ArrayList<NativePlaceChildListBean>> cityList = new ArrayList<>();//市
    /**
     * areaList.get(i).get(j) holds the districts of city j in province i. A city without districts
     * gets an empty list, not a missing slot. For example, a province whose first city has three
     * districts and whose second has none adds [[d1, d2, d3], []].
     */
    public List<ArrayList<ArrayList<NativePlaceChildBean>>> areaList = new ArrayList<>();//区

    /**
     * Created lazily by the handler and shut down right after its one task is queued.
     */
    public ExecutorService executor = null;

    /**
     * Passed to setLineSpacingMultiplier, so it sets the spacing between picker rows.
     */
    public float textSize = 2.5f;

    public AreaPickerHandler handler;

    /**
     * Uses the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the helper. The WeakReference keeps queued messages from holding the helper
     * strongly.
     */
    public static class AreaPickerHandler extends Handler{
        public final WeakReference<AreaPickerHelper> reference;

        public AreaPickerHandler(AreaPickerHelper helper) {
            reference = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Calling shutdown right after execute still lets the queued parse run to
                // completion, and the worker thread ends once it finishes.
                case 1:
                    // 按需创建单线程执行器, 在后台解析地址数据
                    if (reference.get().executor == null){
                        reference.get().executor = Executors.newSingleThreadExecutor();
                    }
                    reference.get().executor.execute(() -> reference.get().parseAddressData());
                    reference.get().executor.shutdown();
                    break;
                // Message 2 comes from parseAddressData after all three lists are filled. Message
                // 3, posted by parseJson, matches no case and changes nothing.
                case 2:
                    reference.get().dataLoaded = true;
                    break;
            }
        }
    }

    /**
     * Becomes true only after parsing has finished and the handler has processed message 2. The
     * show methods in this class do not read it.
     */
    public boolean dataLoaded;

    public AreaPickerHelper(Context context, OnAreaSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        handler = new AreaPickerHandler(this);
        // Parsing starts when the handler's looper processes this message, not synchronously
        // inside the constructor.
        handler.sendEmptyMessage(1);
    }

    /**
     * 显示只含有二极的选择器(省，市)
     */
    public final void showTwoLevelPicker() {
        // The callback rebuilds the chosen province and city as NativePlaceChildBean values from
        // the wheel indices options1 and options2.
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                SelectedAreaBean selectedAreaBean = new SelectedAreaBean();
                //省
                if (provinceList.size() > 0) {
                    NativePlaceBean provinceData = provinceList.get(options1);
                    selectedAreaBean.setProvinceData(new NativePlaceChildBean(provinceData.getId(), provinceData.getName(),
                                                                              provinceData.getCode(), provinceData.getParentId()));
                }
                //市
                if (cityList.size() > 0 && cityList.get(options1).size() > 0) {
                    NativePlaceChildListBean cityData = cityList.get(options1).get(options2);
                    selectedAreaBean.setCityData(new NativePlaceChildBean(cityData.getId(), cityData.getName(),
                                                                          cityData.getCode(), cityData.getParentId()));

                }
                // selectedType is read when the selection is made, so it reflects the most recent
                // show call.
                listener.onAreaSelected(selectedType, selectedAreaBean);
            }
        });
        // Both pickers use the same custom layout. Its title view is kept in a field so each show
        // call can retitle it.
        optionsPickerBuilder.setLayoutRes(R.layout.pickerview_area_custom_options2, new com.bigkoo.pickerview.listener.CustomListener() {
            @SuppressLint("CutPasteId")
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = v.findViewById(R.id.tv_options2_cancel);
                final TextView tvSure = v.findViewById(R.id.tv_options2_sure);//确定
                twoLevelTitle = v.findViewById(R.id.tv_options2_title);

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker deliver its current wheel positions to the
                        // onOptionsSelect callback, and then the picker closes. Cancel closes
                        // without reporting.
                        twoLevelPicker.returnData();
                        twoLevelPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        twoLevelPicker.dismiss();
                    }
                });
            }
        });
        // Shown inline rather than as a dialog, and a tap outside it closes it without a
        // selection.
        optionsPickerBuilder.setLineSpacingMultiplier(textSize);
        optionsPickerBuilder.isDialog(false);
        optionsPickerBuilder.setOutSideCancelable(true);
        twoLevelPicker = optionsPickerBuilder.build();
        // Built from the lists as they stand at the first show. If parsing has not finished, the
        // wheels can be empty, which the callback's size checks allow for.
        twoLevelPicker.setPicker(provinceList, cityList);
    }

    /**
     * 显示包含三级的选择器(省，市，地区)
     */
    public final void showThreeLevelPicker() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            SelectedAreaBean selectedAreaBean = new SelectedAreaBean();
            //省
            if (provinceList.size() > 0) {

                NativePlaceBean provinceData = provinceList.get(options1);
                selectedAreaBean.setProvinceData(new NativePlaceChildBean(provinceData.getId(), provinceData.getName(),
                                                                          provinceData.getCode(), provinceData.getParentId()));
            }
            //市
            if (cityList.size() > 0 && cityList.get(options1).size() > 0) {
                NativePlaceChildListBean cityData = cityList.get(options1).get(options2);
                selectedAreaBean.setCityData(new NativePlaceChildBean(cityData.getId(), cityData.getName(),
                                                                      cityData.getCode(), cityData.getParentId()));
            }
            //区
            if (cityList.size() > 0 && areaList.get(options1).size() > 0 && areaList.get(options1).get(options2).size() > 0) {
                NativePlaceChildBean areaData = areaList.get(options1).get(options2).get(options3);
                selectedAreaBean.setAreaData(areaData);
            }
            listener.onAreaSelected(selectedType, selectedAreaBean);
        });
        optionsPickerBuilder.setLayoutRes(R.layout.pickerview_area_custom_options2, new com.bigkoo.pickerview.listener.CustomListener() {
            @SuppressLint("CutPasteId")
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = v.findViewById(R.id.tv_options2_cancel);
                final TextView tvSure = v.findViewById(R.id.tv_options2_sure);//确定
                threeLevelTitle = v.findViewById(R.id.tv_options2_title);

                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        threeLevelPicker.returnData();
                        threeLevelPicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        threeLevelPicker.dismiss();
                    }
                });
            }
        });
        optionsPickerBuilder.setLineSpacingMultiplier(textSize);
        optionsPickerBuilder.isDialog(false);
        optionsPickerBuilder.setOutSideCancelable(true);
        threeLevelPicker = optionsPickerBuilder.build();//初始化选择器
        threeLevelPicker.setPicker(provinceList, cityList, areaList);
    }

    /**
     * Runs on the executor thread. It reads the bundled JSON, replaces provinceList with the
     * parsed result, and appends one entry per province to cityList and areaList without clearing
     * them, which keeps the three lists index-aligned.
     */
    public final void parseAddressData() {
        // 获取json数据
        String address = ImageUtils.readJsonFile(context, "address.json");
        // If the JSON is malformed, parseJson returns the entries read before the error, possibly
        // none, and the loops simply add fewer provinces.
        ArrayList<NativePlaceBean> list = parseJson(address);
        provinceList = list;
        for (int i = 0; i < list.size(); i++) {//遍历省份
            NativePlaceBean provinceBean = list.get(i);
            ArrayList<ArrayList<NativePlaceChildBean>> cityAreaList = new ArrayList<>();
            for (int c = 0; c < provinceBean.getChildren().size(); c++) {//遍历该省份的所有城市
                NativePlaceChildListBean cityBean = provinceBean.getChildren().get(c);
                ArrayList<NativePlaceChildBean> areaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时只记录城市名, 地区列表保持为空
                if (cityBean.getChildren() == null || cityBean.getChildren().size() == 0) {
                    // Only logs the city name. The empty district list is still added below, so
                    // the indices stay aligned.
                    Log.e("=====", "===" + cityBean.getName());
                } else {
                    areaList.addAll(cityBean.getChildren());
                }
                cityAreaList.add(areaList);//添加该省份下所有城市的区
            }
            // The cast needs the children list to be an ArrayList at runtime, which holds for the
            // lists Gson creates for List fields by default.
            this.cityList.add((ArrayList<NativePlaceChildListBean>) provinceBean.getChildren());//添加城市数据
            this.areaList.add(cityAreaList);//添加地区数据
        }
        // Posts completion back to the handler, so dataLoaded is set on the handler's thread
        // rather than the executor's.
        handler.sendEmptyMessage(2);
    }

    /**
     * Converts each element of the JSON array into a NativePlaceBean with Gson. Any exception
     * stops the loop, is printed, and posts message 3, and the list built so far is returned.
     */
    public ArrayList<NativePlaceBean> parseJson(String address) {
        ArrayList<NativePlaceBean> list = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(address);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for a non-object element, and the toString call on it
                // then throws, which ends the loop through the catch.
                NativePlaceBean entity = gson.fromJson(data.optJSONObject(i).toString(), NativePlaceBean.class);
                list.add(entity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            handler.sendEmptyMessage(3);
        }
        return list;
    }



    /**
     * Builds the two-level picker on the first call only. Later calls reuse it, so only
     * selectedType and the title change between calls.
     */
    public void showTwoLevel(int selectedType, String type_name) {
        this.selectedType = selectedType;
        if (twoLevelPicker == null) {
            showTwoLevelPicker();
        }
        twoLevelTitle.setText(type_name);
        twoLevelPicker.show();
    }

    /**
     * Works like showTwoLevel for the three-level picker, with its own title field, so the two
     * pickers' titles are set independently.
     */
    public void showThreeLevel(int selectedType, String type_name) {
        this.selectedType = selectedType;
        if (threeLevelPicker == null) {
            showThreeLevelPicker();
        }
        threeLevelTitle.setText(type_name);
        threeLevelPicker.show();
    }

}
