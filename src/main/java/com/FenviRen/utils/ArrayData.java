package com.FenviRen.utils;

import com.FenviRen.chart.IncomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lighting schemes the chart offers: 8 channel lists of 24 hourly values (0..100), made anew
 * on each call because ChartFragment edits them. Scheme 0 is the device's own, so it gives an
 * empty list and the chart asks the device; 1..4 are the presets LPS, SPS, XGMS and Mercury
 * (Mercury on eight roads only); -1 is all zeros.
 */
public class ArrayData {

    /** Peak value of each of the 8 channels for the presets 1..4. */
    private static final int[][] PEAKS = {
            {80, 90, 70, 60, 40, 30, 20, 10},
            {90, 100, 85, 70, 50, 40, 30, 20},
            {70, 80, 60, 50, 30, 20, 15, 10},
            {100, 95, 90, 80, 60, 50, 40, 30}};
    /** First and last lit hour of each preset. */
    private static final int[][] DAYLIGHT = {{9, 21}, {8, 22}, {10, 20}, {7, 23}};

    public static List<List<IncomeBean>> getArrayData(int scheme) {
        return build(scheme, 8);
    }

    /** Eight roads. */
    public static List<List<IncomeBean>> getArrayData1(int scheme) {
        return build(scheme, 8);
    }

    /** Six roads: channels 7 and 8 stay 0. */
    public static List<List<IncomeBean>> getArrayData2(int scheme) {
        return scheme == 4 ? new ArrayList<List<IncomeBean>>() : build(scheme, 6);
    }

    /** Four roads: channels 5 to 8 stay 0. */
    public static List<List<IncomeBean>> getArrayData3(int scheme) {
        return scheme == 4 ? new ArrayList<List<IncomeBean>>() : build(scheme, 4);
    }

    /**
     * A daylight-shaped curve: 0 outside the preset's hours, rising to the channel's peak at
     * midday and falling again.
     */
    private static List<List<IncomeBean>> build(int scheme, int channels) {
        List<List<IncomeBean>> lists = new ArrayList<>();
        if (scheme == 0 || scheme > PEAKS.length) {
            return lists;
        }
        for (int c = 0; c < 8; c++) {
            List<IncomeBean> list = new ArrayList<>();
            for (int h = 0; h < 24; h++) {
                double value = 0;
                if (scheme > 0 && c < channels) {
                    int rise = DAYLIGHT[scheme - 1][0];
                    int set = DAYLIGHT[scheme - 1][1];
                    if (h > rise && h < set) {
                        value = Math.round(PEAKS[scheme - 1][c] * Math.sin(Math.PI * (h - rise) / (set - rise)));
                    }
                }
                list.add(new IncomeBean(value, h + ""));
            }
            lists.add(list);
        }
        return lists;
    }
}
