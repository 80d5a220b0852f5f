/*
 * Tests the certificate candidate search reached from the certificate list's search button.
 * Housekeepers are made through the API, and one is put into the applying state with
 * DoorCertificateTest.apply. The tests then type into etSearch, tap the search button and read the
 * rows of mListRv under the tabs. Results are held per tab in currentTab, and a new search keeps
 * the selected tab.
 */
package com.teltevex.pandaassistant.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.alvetix.list.ApplyAlveTixListActivity;
import com.teltevex.pandaassistant.module.alvetix.search.SearchApplyAlveTixListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Searching the certificate candidates by part of a name or phone, within the three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCertificateTest extends EvaluationTestSupport {

    @Test
    public void partOfANameOrPhoneFindsTheCandidatesWithinTheTabsAndClearingHidesThem() throws Exception {
        String family = uniqueName("寻");
        String first = family + "甲";
        String second = family + "乙";
        String secondPhone = uniquePhone();
        newHousekeeper(first, uniquePhone());
        String secondId = newHousekeeper(second, secondPhone);
        // Only the second candidate is applied, so the two candidates end up under different tabs.
        DoorCertificateTest.apply(secondId);

        SearchApplyAlveTixListActivity search = openSearch();
        search.etSearch.setText(family);
        assertEquals(View.VISIBLE, search.ivDel.getVisibility());
        tap(search.findViewById(R.id.search_domestic));
        waitFor(() -> row(search.mListRv, first) != null);
        // The family prefix matches both names, yet the first tab lists one row, because the
        // applied candidate is not there.
        assertEquals(1, search.adapter.getData().size());
        assertEquals(View.VISIBLE, search.tabAlveTixStatus.getVisibility());

        tap(search.mAlreadyAppliedATSv);
        waitFor(() -> "申请中".equals(DoorCertificateTest.status(search.mListRv, second)));
        assertEquals(1, search.adapter.getData().size());
        // On the applying tab the bottom button turns into the share-link action.
        assertEquals("分享学习链接", search.mSaveTv.getText().toString());

        // substring(3) drops the first three digits, so this checks a partial phone match. The
        // search stays on tab 1, where that candidate is not listed, so the empty view shows.
        search.etSearch.setText(secondPhone.substring(3));
        tap(search.findViewById(R.id.search_domestic));
        assertEquals(1, search.currentTab);
        waitFor(() -> search.listEmptyView.getVisibility() == View.VISIBLE);
        assertNull(row(search.mListRv, first));
        tap(search.mAlreadyAppliedATSv);
        waitFor(() -> search.mListRv.getVisibility() == View.VISIBLE && "申请中".equals(DoorCertificateTest.status(search.mListRv, second)));

        // The delete icon clears the text and hides the results, the tabs and the save bar
        // together.
        tap(search.ivDel);
        assertEquals("", search.etSearch.getText().toString());
        assertEquals(View.GONE, search.ivDel.getVisibility());
        assertEquals(View.GONE, search.mRefresh.getVisibility());
        assertEquals(View.GONE, search.tabAlveTixStatus.getVisibility());
        assertEquals(View.GONE, search.bottomSaveLl.getVisibility());
    }

    @Test
    public void emptyTextSendsNoSearchAndAppliedCandidatesCanBeTickedFromTheResults() throws Exception {
        String name = uniqueName("搜姨");
        String id = newHousekeeper(name, uniquePhone());
        SearchApplyAlveTixListActivity search = openSearch();
        tap(search.findViewById(R.id.search_domestic));
        // Empty text gives a toast and no results, so the tabs stay hidden.
        assertEquals("请输入家政员姓名或手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.tabAlveTixStatus.getVisibility());

        search.etSearch.setText(name);
        tap(search.findViewById(R.id.search_domestic));
        waitFor(() -> row(search.mListRv, name) != null);
        // Ticking the row and saving applies the candidate. The screen moves to tab 2, and the
        // backend counts it once for 1 and not at all for 0.
        tap(row(search.mListRv, name).findViewById(R.id.iv_select_icon));
        tap(search.mSaveTv);
        waitFor(() -> "申请中".equals(DoorCertificateTest.status(search.mListRv, name)));
        assertEquals(2, search.currentTab);
        assertEquals(1, DoorCertificateTest.count(1, name));
        assertEquals(0, DoorCertificateTest.count(0, name));
    }

    static SearchApplyAlveTixListActivity openSearch() {
        // The search is opened from the certificate list, not started directly.
        ApplyAlveTixListActivity list = DoorCertificateTest.openCertificates();
        tap(list.findViewById(R.id.btn_search));
        return openNext(list, SearchApplyAlveTixListActivity.class);
    }
}
