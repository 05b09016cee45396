package com.ralnoren.khbnew.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.WebApiTestBase;
import com.ralnoren.khbnew.ui.home_all.PlanCurrentFragment;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

/** The date and text rules the screens format with: days left of a plan, conference numbers in groups of three. */
public class FormatRulesTest extends WebApiTestBase {

    @Test
    public void planScreenShowsDaysLeftUntilItsEndDate() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlanCurrentFragment fragment = new PlanCurrentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 12);
        CurrentData.DataBean plan = new CurrentData.DataBean();
        plan.setPlanName("Pro");
        plan.setParticipant(25);
        plan.setEndTime(DateUtil.getDateFormat(end.getTime()) + " 23:59:59");
        CurrentData data = new CurrentData();
        data.setData(plan);
        fragment.onPlanListSuccess(data);

        TextView tvPlan = fragment.getView().findViewById(R.id.tv_plan);
        assertEquals(host.getString(R.string.plan_current_3, "Pro", 25, "12"), tvPlan.getText().toString());

        // a plan that ended
        assertEquals(-3, DateUtil.getIntervalDays("2024-03-01", "2024-02-27"));
        // across a year end and a leap day
        assertEquals(366, DateUtil.getIntervalDays("2024-01-01", "2025-01-01"));
        // an unreadable date counts no days rather than failing the screen
        assertEquals(0, DateUtil.getIntervalDays("2024-01-01", null));
    }

    @Test
    public void conferenceNumbersAreShownInGroupsOfThree() {
        assertEquals("888 888 888", TextUtils.addFlag("888888888"));
        assertEquals("123 456 789 0", TextUtils.addFlag("1234567890"));
        // already grouped numbers are not grouped twice
        assertEquals("123 456", TextUtils.addFlag("123 456"));
        assertEquals("12", TextUtils.addFlag("12"));
        assertEquals("", TextUtils.addFlag(null));
    }
}
