/*
 * Searches the housekeeper tab against the stub and checks four results. It saves two
 * housekeepers, then finds one by part of its name and the other by part of its phone. It opens
 * the detail of a found row, shows the empty view when nothing matches, and shows a prompt toast
 * for blank input. The waits compare the names in the search adapter with one-element lists.
 */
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
 * The search screen of the housekeeper tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperSearchTest extends HousekeeperTestSupport {

    /**
     * The adapter's data is untyped here, so each item is cast to HouseKeeperListItemBean, and the
     * names keep the adapter's order. This overloads the tab version in the support class by
     * parameter type.
     */
    static List<String> names(SearchActivity2 search) {
        List<String> names = new ArrayList<>();
        for (Object item : search.adapter.getData()) {
            names.add(((HouseKeeperListItemBean) item).getName());
        }
        return names;
    }

    @Test
    public void findsByPartOfNameOrPhoneAndPromptsForEmptyInput() throws Exception {
        // Each result check demands exactly one name, so no other stored housekeeper may contain
        // the searched fragment; the unique name and phone helpers are what that relies on.
        String byName = uniqueName("寻人甲");
        newHousekeeper(byName);
        String phone = uniquePhone();
        String byPhone = uniqueName("寻人乙");
        // The id returned by save is kept to check that tapping the row opens the detail of this
        // very record.
        String phoneId = save(record(byPhone, phone));

        MainActivity main = startMain();
        DomesticFragment tab = housekeeperTab(main);
        tap(main.findViewById(R.id.ll_search));
        SearchActivity2 search = openNext(main, SearchActivity2.class);
        draw();
        // The list stays empty on arrival: nothing is fetched until the search button is tapped.
        assertTrue(search.adapter.getData().isEmpty());

        // substring(2) drops the first two characters, so the query is only part of the name,
        // which tests partial matching.
        search.etSearch.setText(byName.substring(2));
        tap(search.findViewById(R.id.search_domestic));
        waitFor(() -> names(search).equals(List.of(byName)));
        assertEquals(View.VISIBLE, search.ivDel.getVisibility());

        search.etSearch.setText(phone.substring(2));
        tap(search.findViewById(R.id.search_domestic));
        waitFor(() -> names(search).equals(List.of(byPhone)));
        tap(row(search.searchListView, byPhone));
        // getNextStartedActivity consumes the intent the row tap recorded, and its "id" extra must
        // be the saved record's id.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(HouseKeeperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(phoneId, detail.getStringExtra("id"));

        search.etSearch.setText("查无此人");
        tap(search.findViewById(R.id.search_domestic));
        waitFor(() -> search.listEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.searchListView.getVisibility());

        // Blank input sends nothing: the toast is checked at once without a wait, and the empty
        // view stays up from the previous search.
        search.etSearch.setText("");
        tap(search.findViewById(R.id.search_domestic));
        assertEquals("请先输入姓名或者号码", toast());
        assertTrue(search.listEmptyView.getVisibility() == View.VISIBLE);
    }
}
