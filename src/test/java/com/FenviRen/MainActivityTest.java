/*
 * Checks MainActivity's bottom tab bar after startup. The title must read "v " plus the installed
 * versionName. The test then taps the tabs in turn and checks every tab's icon resource and text
 * colour. Among the fragments the support FragmentManager holds, only the one of the tapped tab's
 * class may be visible. The parallel arrays are indexed by tab position, so entry i of each array
 * describes the same tab.
 */
package com.FenviRen;

import android.widget.ImageView;
import android.widget.TextView;

import com.FenviRen.fragment.ChartFragment;
import com.FenviRen.fragment.HomeFragment;
import com.FenviRen.fragment.MeFragment;

import android.support.v4.app.Fragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithVersionTitleAndEachTabShowsItsFragment() throws Exception {
        startApp();
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals("v " + versionName, ((TextView) activity.findViewById(R.id.title_tv_title)).getText().toString());

        int[] tabs = {R.id.main_ll_1, R.id.main_ll_2, R.id.main_ll_3};
        int[] icons = {R.id.main_iv_1, R.id.main_iv_2, R.id.main_iv_3};
        int[] texts = {R.id.main_tv_1, R.id.main_tv_2, R.id.main_tv_3};
        int[] selected = {R.mipmap.home002, R.mipmap.ekg002, R.mipmap.fan002};
        int[] unselected = {R.mipmap.home001, R.mipmap.ekg001, R.mipmap.fan001};
        Class<?>[] fragments = {HomeFragment.class, ChartFragment.class, MeFragment.class};
        // The visiting order 1, 2, 0 ends on the first tab, so going back to it after the others
        // is checked as well.
        for (int i : new int[]{1, 2, 0}) {
            activity.findViewById(tabs[i]).performClick();
            run(50);
            for (int j = 0; j < 3; j++) {
                boolean on = i == j;
                ImageView icon = activity.findViewById(icons[j]);
                // getCreatedFromResId gives the drawable's resource id, so an icon passes only if
                // it was set from the matching selected or unselected mipmap.
                assertEquals(on ? selected[j] : unselected[j], shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(activity.getResources().getColor(on ? R.color.white : R.color.black),
                        ((TextView) activity.findViewById(texts[j])).getCurrentTextColor());
            }
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                assertEquals(fragments[i].isInstance(f), f.isVisible());
            }
        }
        assertFalse(activity.isFinishing());
    }
}
