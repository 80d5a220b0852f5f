/*
 * Shows nations from "nations.json" as a grouped, scrollable list and returns the picked name to
 * the caller. initView reads the file through ImageUtils.readJsonFile, and parseNations turns each
 * array element into one NationBean group. An anonymous GroupedAdapter then draws each group as a
 * section header followed by one row per nation. Tapping a nation sets RESULT_OK with a "name"
 * extra and closes. Tapping a header only shows a toast, and the cancel text closes without a
 * result.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.nation;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.NationBean;

import app.grouped.adapter.GroupedAdapter;
import app.grouped.adapter.OnChildClickListener;
import app.grouped.adapter.OnGroupClickListener;
import com.google.gson.Gson;
import app.util.ImageUtils;
import app.util.ToastUtils;
import uniform.custom.utils.StatusBarUtils;

import ui.holder.nation.NationNameViewHolder;
import ui.holder.nation.SectionViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import uniform.custom.activity.BaseAppCompatActivity;

public class SelectorNationActivity extends BaseAppCompatActivity {

    /**
     * Assigned by SelectorNationActivity_ViewBinding; it must be non-null by the time initView
     * reaches the cancel listener at its end.
     */
    @BindView(R.id.tv_select_nation_cancel)
    public TextView mCancelTv;

    @Override
    public Object getLayoutId() {
        // The layout resource id, boxed as Object because the overridden signature returns Object.
        return R.layout.activity_selector_nation;
    }

    @Override
    public void initView(Intent savedInstanceState) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        // Final so the anonymous adapter can capture it to inflate header and row views.
        final LayoutInflater layoutInflater = LayoutInflater.from(this);

        // If parsing fails partway, this holds only the groups read before the failure; an empty
        // list simply gives an empty RecyclerView.
        List<NationBean> groupDatas = parseNations(ImageUtils.readJsonFile(this, "nations.json"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Final so the click listeners below can look groups up by position. position indexes
        // groups, and childPosition indexes that group's getNations() list.
        final GroupedAdapter<NationBean, SectionViewHolder, NationNameViewHolder> groupedAdapter = new GroupedAdapter<NationBean,
                SectionViewHolder, NationNameViewHolder>(groupDatas) {
            @Override
            public SectionViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new SectionViewHolder(layoutInflater.inflate(R.layout.item_team_title, parent, false));//添加了HeaderView
            }

            @Override
            public int getChildrenCount(NationBean group) {
                // The number of rows under a header is the size of that group's nations list, so a
                // group with 3 nations yields 3 child rows after its header.
                return group.getNations().size();
            }

            @Override
            public NationNameViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new NationNameViewHolder(layoutInflater.inflate(R.layout.item_team_member, parent, false));
            }

            @Override
            public void onBindGroupViewHolder(SectionViewHolder holder, int position) {
                holder.bindSection(getGroup(position));
            }

            @Override
            public void onBindChildViewHolder(NationNameViewHolder holder, int position, int childPosition) {
                holder.bindName(getGroup(position).getNations().get(childPosition));
            }
        };
        //设置Group点击监听
        groupedAdapter.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupClick(View view, int position) {
                // Header taps only show the section name; nothing is returned to the caller.
                ToastUtils.show(groupedAdapter.getGroup(position).getSectionName());
            }
        });
        //设置子项点击监听
        groupedAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position, int childPosition) {
                NationBean nationBean = groupedAdapter.getGroup(position);
                Intent data = new Intent();
                // The caller reads the choice from the "name" extra. For example, childPosition 2
                // in group 0 returns the name of the third entry in group 0's list.
                data.putExtra("name", nationBean.getNations().get(childPosition).getName());
                // setResult must come before finish, or the caller would not receive this result.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        recyclerView.setAdapter(groupedAdapter);

        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so the caller gets Android's default RESULT_CANCELED
                // and no data.
                finish();
            }
        });

    }

    /**
     * Builds groups in array order, re-serialising each element and handing it to Gson. Any
     * exception, such as invalid JSON, is printed and swallowed, so the method never throws and
     * returns whatever was added before the failure.
     */
    public List<NationBean> parseNations(String json) {
        List<NationBean> nations = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson jsonBeanParser = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object, which makes
                // toString throw. The catch then ends the loop early and keeps the groups already
                // added.
                nations.add(jsonBeanParser.fromJson(jsonArray.optJSONObject(i).toString(), NationBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nations;
    }
}
