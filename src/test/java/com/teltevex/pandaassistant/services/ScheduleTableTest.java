/*
 * Builds three housekeepers with contracts of different spans at the stub and updates one
 * contract's status. It then starts the native schedule table directly and checks several things:
 * the thirteen month columns, that the updated housekeeper has no row, each remaining row's
 * service days per month, and the order of the two remaining rows. row finds a table row by name
 * and cells formats its months. expected computes the same cells from day offsets, and both format
 * with ScheduleAdapter.toDayRanges, so the comparison is on one string form.
 */
package com.teltevex.pandaassistant.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.teltevex.pandaassistant.bean.HouseKeeperScheduleBean;
import com.teltevex.pandaassistant.bean.ScheduleEveryMonthBean;
import com.teltevex.pandaassistant.module.contract.scheduletable.view.ScheduleTableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.home.assistant.module.contract.schedule.adapter.ScheduleAdapter;

/**
 * The native schedule table. Nothing in the app starts it, so the test opens it itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTableTest extends ServicesTestSupport {

    @Test
    public void oneRowPerHousekeeperWithTheServiceDaysOfItsContracts() throws Exception {
        loginAdmin();
        int longId = newHousekeeper("蒋阿姨");
        int shortId = newHousekeeper("沈阿姨");
        int cancelledId = newHousekeeper("韩阿姨");
        newContract("长期客户", longId, "蒋阿姨", day(-5), day(50));
        newContract("短期客户", shortId, "沈阿姨", day(-3), day(3));
        // The status update sent below, with its reason and zero refund, must keep this
        // housekeeper out of the table, as checked at the name list.
        int cancelled = newContract("取消客户", cancelledId, "韩阿姨", day(-3), day(3));
        data("gx-belreria/v1/contract/updateContractStatus", map("id", cancelled, "status", 4, "cancelReason", 2,
                "refundAmount", 0, "cancelRemark", "客户取消"));

        // setup runs the activity through create, start and resume, which starts its data load.
        ScheduleTableActivity table = Robolectric.buildActivity(ScheduleTableActivity.class).setup().get();
        // The rows arrive asynchronously, so the test waits for the adapter to fill and then lays
        // out the screen so the rows bind.
        waitFor(() -> table.scheduleAdapter.getData().size() > 0);
        layout(table);

        // Thirteen month columns from the current month.
        LocalDate today = LocalDate.now();
        // There is one column for the current month plus twelve more. Index 12 is therefore the
        // same month of next year, which is why its year is checked as this year plus one.
        assertEquals(13, table.monthBeans.size());
        assertEquals(today.getMonthValue(), table.monthBeans.get(0).getMonth());
        assertEquals(today.plusMonths(12).getMonthValue(), table.monthBeans.get(12).getMonth());
        assertEquals(today.getYear() + 1, table.monthBeans.get(12).getYear());

        List<String> names = new ArrayList<>();
        for (HouseKeeperScheduleBean row : table.scheduleAdapter.getData()) {
            names.add(row.getName());
        }
        assertFalse(names.contains("韩阿姨"));
        // The long contract spans offsets -5 to 50, so its days fall over two or three columns.
        // Every other column compares against toDayRanges of an empty list.
        assertEquals(expected(table, -5, 50), cells(row(table, "蒋阿姨")));
        assertEquals(expected(table, -3, 3), cells(row(table, "沈阿姨")));
        // The shorter contract's row must sit immediately before the longer contract's row.
        assertEquals(table.scheduleAdapter.getData().indexOf(row(table, "沈阿姨")) + 1,
                table.scheduleAdapter.getData().indexOf(row(table, "蒋阿姨")));
    }

    /**
     * Returns the first row whose name matches exactly. It throws AssertionError rather than
     * returning null, so a missing row fails the test with its name.
     */
    static HouseKeeperScheduleBean row(ScheduleTableActivity table, String name) {
        for (HouseKeeperScheduleBean row : table.scheduleAdapter.getData()) {
            if (row.getName().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    static List<String> cells(HouseKeeperScheduleBean row) {
        List<String> cells = new ArrayList<>();
        for (ScheduleEveryMonthBean month : row.getMonthBeanList()) {
            // Each month column is formatted by the adapter's own toDayRanges, in the row's column
            // order.
            cells.add(ScheduleAdapter.toDayRanges(month.getMonthDaysList()));
        }
        return cells;
    }

    /** Per month column, the days from..to (offsets from today) that fall in it. */
    static List<String> expected(ScheduleTableActivity table, int from, int to) {
        // For each month column, collects the day-of-month of every offset in from..to that falls
        // in that column's year and month, then formats them like cells does.
        List<String> cells = new ArrayList<>();
        LocalDate monthStart = LocalDate.now().withDayOfMonth(1);
        for (ScheduleEveryMonthBean month : table.monthBeans) {
            List<Integer> days = new ArrayList<>();
            // Both ends are inclusive, so -3..3 gives seven days.
            for (int offset = from; offset <= to; offset++) {
                LocalDate day = LocalDate.now().plusDays(offset);
                // Days before the first of the current month are dropped, matching columns that
                // start at this month. For example, on the 3rd, offset -5 lands in the previous
                // month and is not counted.
                if (!day.isBefore(monthStart) && day.getYear() == month.getYear() && day.getMonthValue() == month.getMonth()) {
                    days.add(day.getDayOfMonth());
                }
            }
            cells.add(ScheduleAdapter.toDayRanges(days));
        }
        return cells;
    }
}
