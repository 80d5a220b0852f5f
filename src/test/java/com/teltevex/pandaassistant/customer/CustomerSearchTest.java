/*
 * Robolectric tests of the customer search screen reached from the customer tab's search button.
 * Each test saves a customer through the stub first, opens the screen with openSearch, types into
 * its field and taps the search button, then waits on the adapter's data. The first test finds one
 * customer by part of the name and then by part of the phone, and taps the row to open its detail.
 * The second checks that an empty query only prompts and that a miss shows the empty view. names
 * joins the found names so that one comparison also proves the result count.
 */
package com.teltevex.pandaassistant.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.detail.view.CustomerDetailActivity;
import com.teltevex.pandaassistant.module.customer.list.view.CustomerFragment;
import com.teltevex.pandaassistant.module.customer.search.CustomerSearchActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * CustomerSearchActivity, opened from the customer tab's search button.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSearchTest extends CustomerTestSupport {

    @Test
    public void searchFindsCustomersByPartOfTheNameOrPhoneAndOpensTheDetail() throws IOException {
        // uniqueName appends eight counter digits, so substring(1) drops only the first prefix
        // character: "搜客01234567" is searched as "客01234567", which is a true part of the name.
        String name = uniqueName("搜客");
        String phone = uniquePhone();
        newCustomer(name, phone);
        CustomerSearchActivity search = openSearch();

        search.etSearch.setText(name.substring(1));
        tap(search.findViewById(R.id.search_domestic));
        // The joined string equals the name only when exactly one customer was found, because a
        // second match would add a comma and another name.
        waitFor(() -> names(search).equals(name));

        // uniquePhone is "139" plus eight counter digits, so substring(3) keeps only those digits.
        // The counter never repeats, so no other saved number contains them.
        search.etSearch.setText(phone.substring(3));
        tap(search.findViewById(R.id.search_domestic));
        waitFor(() -> names(search).equals(name) && search.adapter.getData().get(0).getPhone().equals(phone));

        // Lays out the list so that getChildAt(0) returns a row to tap.
        draw();
        tap(search.searchListView.getChildAt(0));
        CustomerDetailActivity detail = openNext(search, CustomerDetailActivity.class);
        waitFor(() -> detail.customerDetail != null);
        assertEquals(name, detail.customerTitle.getText().toString());
    }

    @Test
    public void emptySearchOnlyPromptsAndAMissShowsTheEmptyView() throws IOException {
        newCustomer(uniqueName("搜客"), uniquePhone());
        CustomerSearchActivity search = openSearch();
        // The dialog count is taken before the tap, so the check below shows that an empty query
        // opens no further dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();

        tap(search.findViewById(R.id.search_domestic));
        assertEquals("请先输入姓名或者号码", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(0, search.adapter.getData().size());

        // uniqueName("") is eight digits alone, so the query matches no saved name or phone.
        search.etSearch.setText("查无此人" + uniqueName(""));
        tap(search.findViewById(R.id.search_domestic));
        waitFor(() -> search.listEmptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.searchListView.getVisibility());
        assertTrue(search.adapter.getData().isEmpty());
    }

    /**
     * openCustomerTab waits until the tab's counts and first page are shown before the search
     * button is tapped. openNext then takes the screen that the main activity started.
     */
    private CustomerSearchActivity openSearch() {
        MainActivity main = startMain();
        CustomerFragment list = openCustomerTab(main);
        tap(list.getView().findViewById(R.id.search));
        return openNext(main, CustomerSearchActivity.class);
    }

    /** The names found, comma-separated. */
    private static String names(CustomerSearchActivity search) {
        StringBuilder names = new StringBuilder();
        // The comma goes only before names after the first, so an empty result gives "" and one
        // hit gives just that name.
        search.adapter.getData().forEach(c -> names.append(names.length() > 0 ? "," : "").append(c.getName()));
        return names.toString();
    }
}
