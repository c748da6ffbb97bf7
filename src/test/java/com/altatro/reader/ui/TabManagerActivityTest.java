/*
 * Checks the main tab screen: the PagerSlidingTabStrip's first child must hold one tab view per
 * pager page, and clicking a tab must select the page at the same position. The options menu is
 * then built into a fresh MenuBuilder through onCreateOptionsMenu; it must hold exactly three
 * items, and selecting item i must start screens[i].
 */
package com.altatro.reader.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.altatro.app.R;
import com.altatro.gucdxj.util.widget.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TabManagerActivityTest {

    @Test
    public void tabStripSelectsPagesAndMenuOpensTheOtherScreens() {
        TabManagerActivity main = Robolectric.buildActivity(TabManagerActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.tab_pager);
        // The strip's child 0 is read as the row of tab views, so the count check compares tab
        // views to adapter pages.
        LinearLayout tabs = (LinearLayout) ((PagerSlidingTabStrip) main.findViewById(R.id.tab_strip)).getChildAt(0);
        assertEquals(pager.getAdapter().getCount(), tabs.getChildCount());
        // Clicking tab 2 and then tab 1 shows each click moves the pager, which a single click
        // onto the starting page would not; it needs at least three pages.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());

        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        Class<?>[] screens = {SettingListActivity.class, ClockListActivity.class, CacheManagerListActivity.class};
        assertEquals(screens.length, menu.size());
        for (int i = 0; i < screens.length; i++) {
            main.onOptionsItemSelected(menu.getItem(i));
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
