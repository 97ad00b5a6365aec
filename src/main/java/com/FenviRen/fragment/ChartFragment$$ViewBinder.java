/*
 * Connects ChartFragment to its layout. bind finds each view by id through the ButterKnife finder
 * and casts it into the matching field of the target. It also gives 48 of the views a debouncing
 * click listener that passes the clicked view on to target.onViewClicked, and 41 of those 48 are
 * bound only for the click and get no field. The views form three mirrored groups: one with eight
 * bars and captions and no suffix, one with six ending in 6, and one with four ending in 4, each
 * with its own chart, lamp and chart containers and mask. unbind later clears every field that
 * bind set.
 */
package com.FenviRen.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.FenviRen.R;
import com.github.mikephil.charting.charts.LineChart;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds ChartFragment's three charts, their bars and masks and the controls above them by id, and
 * routes clicks on the +/- buttons, the hour row, the scheme, send, load and sync controls, the lux
 * caption and the masks to onViewClicked.
 */
public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step asks the finder to search source for one id. Lookups run top to bottom and stop at
   * the first missing id, because findRequiredView throws. Fields bound before that point stay set
   * and later ones stay null, so any layout used for this fragment must contain every id listed
   * here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each listener has to be attached right after its view is found
    // and before the next findRequiredView overwrites this variable.
    View view;
    // The description string is used only in the exception ButterKnife throws when R.id.tv_time is
    // absent. It names both the field and the method, so the missing binding can be traced from
    // the error.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    // castView casts the found view to the declared type of tvTime. If the layout holds a view of
    // another type under this id, it throws rather than storing a wrong object.
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // All DebouncingOnClickListener instances share one enabled flag. Once a click is passed on,
    // clicks on any of these 48 views are dropped until a re-enable posted to the main thread has
    // run, so two taps on tv_time and tv_send that land before that post deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, and it is the only thing telling the single
        // handler which of the 48 sources fired.
        target.onViewClicked(p0);
      }
    });
    // sb1 to sb8 are the eight bars of the first group. They are kept as fields only and get no
    // listener here.
    view = finder.findRequiredView(source, R.id.sb_1, "field 'sb1'");
    target.sb1 = finder.castView(view, R.id.sb_1, "field 'sb1'");
    view = finder.findRequiredView(source, R.id.sb_2, "field 'sb2'");
    target.sb2 = finder.castView(view, R.id.sb_2, "field 'sb2'");
    view = finder.findRequiredView(source, R.id.sb_3, "field 'sb3'");
    target.sb3 = finder.castView(view, R.id.sb_3, "field 'sb3'");
    view = finder.findRequiredView(source, R.id.sb_4, "field 'sb4'");
    target.sb4 = finder.castView(view, R.id.sb_4, "field 'sb4'");
    view = finder.findRequiredView(source, R.id.sb_5, "field 'sb5'");
    target.sb5 = finder.castView(view, R.id.sb_5, "field 'sb5'");
    view = finder.findRequiredView(source, R.id.sb_6, "field 'sb6'");
    target.sb6 = finder.castView(view, R.id.sb_6, "field 'sb6'");
    view = finder.findRequiredView(source, R.id.sb_7, "field 'sb7'");
    target.sb7 = finder.castView(view, R.id.sb_7, "field 'sb7'");
    view = finder.findRequiredView(source, R.id.sb_8, "field 'sb8'");
    target.sb8 = finder.castView(view, R.id.sb_8, "field 'sb8'");
    // The field is named lvChart but the id is lc_chart, and only the id has to match the layout.
    view = finder.findRequiredView(source, R.id.lc_chart, "field 'lvChart'");
    target.lvChart = finder.castView(view, R.id.lc_chart, "field 'lvChart'");
    // The sync icon is both kept and clickable. tv_synchronized_brightness, further down, is bound
    // the same way, so both forward to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_synchronized_brightness, "field 'ivSynchronizedBrightness' and method 'onViewClicked'");
    target.ivSynchronizedBrightness = finder.castView(view, R.id.iv_synchronized_brightness, "field 'ivSynchronizedBrightness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Eight captions, paired by number with sb1 to sb8. They are kept as fields and get no click.
    view = finder.findRequiredView(source, R.id.tv_color_1, "field 'tvColor1'");
    target.tvColor1 = finder.castView(view, R.id.tv_color_1, "field 'tvColor1'");
    view = finder.findRequiredView(source, R.id.tv_color_2, "field 'tvColor2'");
    target.tvColor2 = finder.castView(view, R.id.tv_color_2, "field 'tvColor2'");
    view = finder.findRequiredView(source, R.id.tv_color_3, "field 'tvColor3'");
    target.tvColor3 = finder.castView(view, R.id.tv_color_3, "field 'tvColor3'");
    view = finder.findRequiredView(source, R.id.tv_color_4, "field 'tvColor4'");
    target.tvColor4 = finder.castView(view, R.id.tv_color_4, "field 'tvColor4'");
    view = finder.findRequiredView(source, R.id.tv_color_5, "field 'tvColor5'");
    target.tvColor5 = finder.castView(view, R.id.tv_color_5, "field 'tvColor5'");
    view = finder.findRequiredView(source, R.id.tv_color_6, "field 'tvColor6'");
    target.tvColor6 = finder.castView(view, R.id.tv_color_6, "field 'tvColor6'");
    view = finder.findRequiredView(source, R.id.tv_color_7, "field 'tvColor7'");
    target.tvColor7 = finder.castView(view, R.id.tv_color_7, "field 'tvColor7'");
    view = finder.findRequiredView(source, R.id.tv_color_8, "field 'tvColor8'");
    target.tvColor8 = finder.castView(view, R.id.tv_color_8, "field 'tvColor8'");
    // Like tvTime, tvMuster is both kept as a field and forwarded on click.
    view = finder.findRequiredView(source, R.id.tv_muster, "field 'tvMuster' and method 'onViewClicked'");
    target.tvMuster = finder.castView(view, R.id.tv_muster, "field 'tvMuster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvIp is filled from R.id.tv_connection. The field and id names differ, so renaming either
    // one means checking this lookup.
    view = finder.findRequiredView(source, R.id.tv_connection, "field 'tvIp'");
    target.tvIp = finder.castView(view, R.id.tv_connection, "field 'tvIp'");
    // onViewClicked has no case for the three masks: a shown mask takes the touches meant for the
    // bars under it.
    view = finder.findRequiredView(source, R.id.view, "field 'mask' and method 'onViewClicked'");
    target.mask = finder.castView(view, R.id.view, "field 'mask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second group, suffix 6: its chart and the six bars sb1_6 to sb6_6, which mirror the first
    // group with two fewer bars. The fields keep the underscore that the ids have.
    view = finder.findRequiredView(source, R.id.lc_chart_6, "field 'lvChart6'");
    target.lvChart6 = finder.castView(view, R.id.lc_chart_6, "field 'lvChart6'");
    view = finder.findRequiredView(source, R.id.sb_1_6, "field 'sb1_6'");
    target.sb1_6 = finder.castView(view, R.id.sb_1_6, "field 'sb1_6'");
    view = finder.findRequiredView(source, R.id.sb_2_6, "field 'sb2_6'");
    target.sb2_6 = finder.castView(view, R.id.sb_2_6, "field 'sb2_6'");
    view = finder.findRequiredView(source, R.id.sb_3_6, "field 'sb3_6'");
    target.sb3_6 = finder.castView(view, R.id.sb_3_6, "field 'sb3_6'");
    view = finder.findRequiredView(source, R.id.sb_4_6, "field 'sb4_6'");
    target.sb4_6 = finder.castView(view, R.id.sb_4_6, "field 'sb4_6'");
    view = finder.findRequiredView(source, R.id.sb_5_6, "field 'sb5_6'");
    target.sb5_6 = finder.castView(view, R.id.sb_5_6, "field 'sb5_6'");
    view = finder.findRequiredView(source, R.id.sb_6_6, "field 'sb6_6'");
    target.sb6_6 = finder.castView(view, R.id.sb_6_6, "field 'sb6_6'");
    // One lamp container per group: no suffix for the eight-bar group, and 4 and 6 for the others.
    // They are kept as fields only.
    view = finder.findRequiredView(source, R.id.arl_lamp, "field 'arlLamp'");
    target.arlLamp = finder.castView(view, R.id.arl_lamp, "field 'arlLamp'");
    view = finder.findRequiredView(source, R.id.arl_lamp_4, "field 'arlLamp4'");
    target.arlLamp4 = finder.castView(view, R.id.arl_lamp_4, "field 'arlLamp4'");
    view = finder.findRequiredView(source, R.id.arl_lamp_6, "field 'arlLamp6'");
    target.arlLamp6 = finder.castView(view, R.id.arl_lamp_6, "field 'arlLamp6'");
    // mask6 belongs to the suffix-6 group and gets the same forwarding listener as mask.
    view = finder.findRequiredView(source, R.id.view_6, "field 'mask6' and method 'onViewClicked'");
    target.mask6 = finder.castView(view, R.id.view_6, "field 'mask6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Chart containers for the three groups, named with no suffix, 4 and 6 like the lamp
    // containers. They are kept as fields only.
    view = finder.findRequiredView(source, R.id.arl_lineChart, "field 'arlLineChart'");
    target.arlLineChart = finder.castView(view, R.id.arl_lineChart, "field 'arlLineChart'");
    view = finder.findRequiredView(source, R.id.arl_lineChart_4, "field 'arlLineChart4'");
    target.arlLineChart4 = finder.castView(view, R.id.arl_lineChart_4, "field 'arlLineChart4'");
    view = finder.findRequiredView(source, R.id.arl_lineChart_6, "field 'arlLineChart6'");
    target.arlLineChart6 = finder.castView(view, R.id.arl_lineChart_6, "field 'arlLineChart6'");
    // Third group, suffix 4: its chart and the four bars sb14 to sb44. These field names drop the
    // underscore that the ids keep, unlike sb1_6, so sb14 is id sb_1_4 and not a fourteenth bar.
    view = finder.findRequiredView(source, R.id.lc_chart_4, "field 'lvChart4'");
    target.lvChart4 = finder.castView(view, R.id.lc_chart_4, "field 'lvChart4'");
    view = finder.findRequiredView(source, R.id.sb_1_4, "field 'sb14'");
    target.sb14 = finder.castView(view, R.id.sb_1_4, "field 'sb14'");
    view = finder.findRequiredView(source, R.id.sb_2_4, "field 'sb24'");
    target.sb24 = finder.castView(view, R.id.sb_2_4, "field 'sb24'");
    view = finder.findRequiredView(source, R.id.sb_3_4, "field 'sb34'");
    target.sb34 = finder.castView(view, R.id.sb_3_4, "field 'sb34'");
    view = finder.findRequiredView(source, R.id.sb_4_4, "field 'sb44'");
    target.sb44 = finder.castView(view, R.id.sb_4_4, "field 'sb44'");
    // Four captions of the third group, matched to sb14 to sb44 by their first digit. tvColor14 is
    // id tv_color_1_4.
    view = finder.findRequiredView(source, R.id.tv_color_1_4, "field 'tvColor14'");
    target.tvColor14 = finder.castView(view, R.id.tv_color_1_4, "field 'tvColor14'");
    view = finder.findRequiredView(source, R.id.tv_color_2_4, "field 'tvColor24'");
    target.tvColor24 = finder.castView(view, R.id.tv_color_2_4, "field 'tvColor24'");
    view = finder.findRequiredView(source, R.id.tv_color_3_4, "field 'tvColor34'");
    target.tvColor34 = finder.castView(view, R.id.tv_color_3_4, "field 'tvColor34'");
    view = finder.findRequiredView(source, R.id.tv_color_4_4, "field 'tvColor44'");
    target.tvColor44 = finder.castView(view, R.id.tv_color_4_4, "field 'tvColor44'");
    // Six captions of the suffix-6 group. tvColor16 is caption 1 of that group, id tv_color_1_6,
    // and tvColor66 is caption 6.
    view = finder.findRequiredView(source, R.id.tv_color_1_6, "field 'tvColor16'");
    target.tvColor16 = finder.castView(view, R.id.tv_color_1_6, "field 'tvColor16'");
    view = finder.findRequiredView(source, R.id.tv_color_2_6, "field 'tvColor26'");
    target.tvColor26 = finder.castView(view, R.id.tv_color_2_6, "field 'tvColor26'");
    view = finder.findRequiredView(source, R.id.tv_color_3_6, "field 'tvColor36'");
    target.tvColor36 = finder.castView(view, R.id.tv_color_3_6, "field 'tvColor36'");
    view = finder.findRequiredView(source, R.id.tv_color_4_6, "field 'tvColor46'");
    target.tvColor46 = finder.castView(view, R.id.tv_color_4_6, "field 'tvColor46'");
    view = finder.findRequiredView(source, R.id.tv_color_5_6, "field 'tvColor56'");
    target.tvColor56 = finder.castView(view, R.id.tv_color_5_6, "field 'tvColor56'");
    view = finder.findRequiredView(source, R.id.tv_color_6_6, "field 'tvColor66'");
    target.tvColor66 = finder.castView(view, R.id.tv_color_6_6, "field 'tvColor66'");
    // mask4 belongs to the suffix-4 group. With mask and mask6, it is one of the three masks that
    // forward clicks.
    view = finder.findRequiredView(source, R.id.view_4, "field 'mask4' and method 'onViewClicked'");
    target.mask4 = finder.castView(view, R.id.view_4, "field 'mask4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This caption is the last view kept in a field, and it forwards clicks exactly as the sync
    // icon does.
    view = finder.findRequiredView(source, R.id.tv_synchronized_brightness, "field 'tvSynchronizedBrightness' and method 'onViewClicked'");
    target.tvSynchronizedBrightness = finder.castView(view, R.id.tv_synchronized_brightness, "field 'tvSynchronizedBrightness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each view is bound only for its click and kept in no field, which is why the
    // description names just the method. For the first group, minus and plus buttons alternate per
    // bar, from 1 to 8.
    view = finder.findRequiredView(source, R.id.iv_minus_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_add_1 is a different id from the unnumbered iv_add bound near the end. Both forward to
    // the same handler.
    view = finder.findRequiredView(source, R.id.iv_add_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_7, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_7, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In the suffix-6 group, all six minus buttons are bound before all six plus buttons, unlike
    // the alternating order above. The order has no effect, because each listener is independent.
    view = finder.findRequiredView(source, R.id.iv_minus_1_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_2_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_3_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_4_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_5_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_6_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plus buttons for bars 1 to 6 of the suffix-6 group. The ids carry the group suffix, so
    // iv_add_1_6 is distinct from iv_add_1.
    view = finder.findRequiredView(source, R.id.iv_add_1_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_2_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_3_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_4_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_5_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_6_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Suffix-4 group: four minus buttons, then four plus buttons, in the same order pattern as the
    // suffix-6 group.
    view = finder.findRequiredView(source, R.id.iv_minus_1_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_2_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_3_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_4_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plus buttons for bars 1 to 4 of the suffix-4 group. With these, each of the 18 bars across
    // the three groups has its own minus and plus id.
    view = finder.findRequiredView(source, R.id.iv_add_1_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_2_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_3_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_4_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked has no case for R.id.tv_lux.
    view = finder.findRequiredView(source, R.id.tv_lux, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_send, iv_reduce, iv_add and tv_load are the remaining click-only views. None of them
    // carries a bar or group number.
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_reduce and the following iv_add have no number and pair up with each other, separately
    // from the per-bar iv_minus and iv_add buttons.
    view = finder.findRequiredView(source, R.id.iv_reduce, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // R.id.iv_add, with no number, is a different id from iv_add_1 to iv_add_8 and from the
    // suffixed plus buttons.
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup: a missing tv_load throws only after every earlier view has been bound and made
    // clickable.
    view = finder.findRequiredView(source, R.id.tv_load, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the view fields only; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    // Sets to null the 53 fields that bind assigns, in the same order. The 41 views bound only for
    // clicks have nothing to clear here. After unbind, each of these fields reads null, so the
    // fragment must not use them until bind runs again.
    target.tvTime = null;
    target.sb1 = null;
    target.sb2 = null;
    target.sb3 = null;
    target.sb4 = null;
    target.sb5 = null;
    target.sb6 = null;
    target.sb7 = null;
    target.sb8 = null;
    target.lvChart = null;
    target.ivSynchronizedBrightness = null;
    target.tvColor1 = null;
    target.tvColor2 = null;
    target.tvColor3 = null;
    target.tvColor4 = null;
    target.tvColor5 = null;
    target.tvColor6 = null;
    target.tvColor7 = null;
    target.tvColor8 = null;
    target.tvMuster = null;
    target.tvIp = null;
    target.mask = null;
    target.lvChart6 = null;
    target.sb1_6 = null;
    target.sb2_6 = null;
    target.sb3_6 = null;
    target.sb4_6 = null;
    target.sb5_6 = null;
    target.sb6_6 = null;
    target.arlLamp = null;
    target.arlLamp4 = null;
    target.arlLamp6 = null;
    target.mask6 = null;
    target.arlLineChart = null;
    target.arlLineChart4 = null;
    target.arlLineChart6 = null;
    target.lvChart4 = null;
    target.sb14 = null;
    target.sb24 = null;
    target.sb34 = null;
    target.sb44 = null;
    target.tvColor14 = null;
    target.tvColor24 = null;
    target.tvColor34 = null;
    target.tvColor44 = null;
    target.tvColor16 = null;
    target.tvColor26 = null;
    target.tvColor36 = null;
    target.tvColor46 = null;
    target.tvColor56 = null;
    target.tvColor66 = null;
    target.mask4 = null;
    target.tvSynchronizedBrightness = null;
  }
}
