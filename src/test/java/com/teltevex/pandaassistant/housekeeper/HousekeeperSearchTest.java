package com.teltevex.pandaassistant.housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.list.view.DomesticFragment;
import com.teltevex.pandaassistant.module.housekeeper.search.SearchActivity2;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 2: the search screen of the housekeeper tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperSearchTest extends HousekeeperTestSupport {

    static List<String> names(SearchActivity2 search) {
        List<String> names = new ArrayList<>();
        for (Object item : search.adapter.getData()) {
            names.add(((HouseKeeperListItemBean) item).getName());
        }
        return names;
    }

    @Test
    public void findsByPartOfNameOrPhoneAndPromptsForEmptyInput() throws Exception {
        String byName = uniqueName("寻人甲");
        newHousekeeper(byName);
        String phone = uniquePhone();
        String byPhone = uniqueName("寻人乙");
        String phoneId = save(record(byPhone, phone));

        MainActivity main = startMain();
        DomesticFragment tab = housekeeperTab(main);
        main.findViewById(R.id.ll_search).performClick();
        SearchActivity2 search = open(main, SearchActivity2.class).get();
        // On opening, the screen's load runs with the empty box.
        waitFor(() -> search.adapter.getData().size() > 0);

        search.etSearch.setText(byName.substring(2));
        search.findViewById(R.id.search_domestic).performClick();
        waitFor(() -> names(search).equals(List.of(byName)));
        assertEquals(View.VISIBLE, search.ivDel.getVisibility());

        search.etSearch.setText(phone.substring(2));
        search.findViewById(R.id.search_domestic).performClick();
        waitFor(() -> names(search).equals(List.of(byPhone)));
        row(search.searchListView, byPhone).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(HouseKeeperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(phoneId, detail.getStringExtra("id"));

        search.etSearch.setText("查无此人");
        search.findViewById(R.id.search_domestic).performClick();
        waitFor(() -> search.listEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.searchListView.getVisibility());

        search.etSearch.setText("");
        search.findViewById(R.id.search_domestic).performClick();
        assertEquals("请先输入姓名或者号码", toast());
        assertTrue(search.listEmptyView.getVisibility() == View.VISIBLE);
    }
}
