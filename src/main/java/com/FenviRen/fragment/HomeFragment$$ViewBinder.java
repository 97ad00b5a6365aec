/*
 * Connects HomeFragment's inflated layout to its fields and to its single click handler. bind
 * walks the ids in a fixed order. Each required view is looked up in source, cast to the type of
 * the field it fills, and stored on target. Clickable views get a debounced listener that hands
 * the clicked view to target.onViewClicked. unbind later nulls the same 48 fields, so bind must
 * run before the fragment reads any of them, and they are null again once unbind has run.
 */
package com.FenviRen.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.FenviRen.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds HomeFragment's bars, labels, pattern rows and mask by id and routes clicks on the +/-
 * buttons, the pattern rows, the search icon, the two device labels and the mode caption to
 * onViewClicked.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the fragment as target and, through finder, the view tree to search as source. If
   * an id is missing from source, or a view does not fit its field's type, an exception is thrown
   * and bind stops there. Fields assigned before that point keep their views and all later ones
   * stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached through it before the next
    // lookup replaces it.
    View view;
    // First of three parallel id families: plain numbers 1 to 8 here. They are matched later by
    // tvColor1..8, arlLamp, and iv_add_N / iv_minus_N for N = 1..8. The quoted description only
    // appears in the exception message when the id is absent.
    view = finder.findRequiredView(source, R.id.sb_1, "field 'sb1'");
    // castView takes its target type from the field being assigned, so a field's declared type can
    // change without touching this line. The layout's view under that id must still be an instance
    // of it.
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
    // Second family, ids with a _6 suffix numbered 1 to 6. It lines up with tvColor16..66,
    // arlLamp6 and the _6 plus and minus ids further down.
    view = finder.findRequiredView(source, R.id.sb_1_6, "field 'sb16'");
    target.sb16 = finder.castView(view, R.id.sb_1_6, "field 'sb16'");
    view = finder.findRequiredView(source, R.id.sb_2_6, "field 'sb26'");
    target.sb26 = finder.castView(view, R.id.sb_2_6, "field 'sb26'");
    view = finder.findRequiredView(source, R.id.sb_3_6, "field 'sb36'");
    target.sb36 = finder.castView(view, R.id.sb_3_6, "field 'sb36'");
    view = finder.findRequiredView(source, R.id.sb_4_6, "field 'sb46'");
    target.sb46 = finder.castView(view, R.id.sb_4_6, "field 'sb46'");
    view = finder.findRequiredView(source, R.id.sb_5_6, "field 'sb56'");
    target.sb56 = finder.castView(view, R.id.sb_5_6, "field 'sb56'");
    view = finder.findRequiredView(source, R.id.sb_6_6, "field 'sb66'");
    target.sb66 = finder.castView(view, R.id.sb_6_6, "field 'sb66'");
    // Third family, suffix _4, numbered 1 to 4. It lines up the same way with tvColor14..44,
    // arlLamp4 and the _4 plus and minus ids.
    view = finder.findRequiredView(source, R.id.sb_1_4, "field 'sb14'");
    target.sb14 = finder.castView(view, R.id.sb_1_4, "field 'sb14'");
    view = finder.findRequiredView(source, R.id.sb_2_4, "field 'sb24'");
    target.sb24 = finder.castView(view, R.id.sb_2_4, "field 'sb24'");
    view = finder.findRequiredView(source, R.id.sb_3_4, "field 'sb34'");
    target.sb34 = finder.castView(view, R.id.sb_3_4, "field 'sb34'");
    view = finder.findRequiredView(source, R.id.sb_4_4, "field 'sb44'");
    target.sb44 = finder.castView(view, R.id.sb_4_4, "field 'sb44'");
    // This view is both stored and made clickable, so its description names the field and the
    // method together.
    view = finder.findRequiredView(source, R.id.tv_manual_selection, "field 'tvManualSelection' and method 'onViewClicked'");
    target.tvManualSelection = finder.castView(view, R.id.tv_manual_selection, "field 'tvManualSelection'");
    // DebouncingOnClickListener keeps its enabled flag static and resets it with a runnable posted
    // to the view. After one click, every debounced view ignores clicks until the main thread runs
    // that runnable. doClick runs only for clicks that get through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed, so onViewClicked can tell the many sources apart only
        // through that view, for example its id. The listener holds target for as long as the view
        // holds the listener.
        target.onViewClicked(p0);
      }
    });
    // These two labels get fields but no listener.
    view = finder.findRequiredView(source, R.id.tv_equipment_time, "field 'tvEquipmentTime'");
    target.tvEquipmentTime = finder.castView(view, R.id.tv_equipment_time, "field 'tvEquipmentTime'");
    view = finder.findRequiredView(source, R.id.tv_equipment_temperature, "field 'tvEquipmentTemperature'");
    target.tvEquipmentTemperature = finder.castView(view, R.id.tv_equipment_temperature, "field 'tvEquipmentTemperature'");
    // Same pattern as tvManualSelection: the field is stored and clicks are forwarded through a
    // debounced listener.
    view = finder.findRequiredView(source, R.id.tv_set_selection, "field 'tvSetSelection' and method 'onViewClicked'");
    target.tvSetSelection = finder.castView(view, R.id.tv_set_selection, "field 'tvSetSelection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three containers follow the three id families: no suffix, _6 and _4.
    view = finder.findRequiredView(source, R.id.arl_lamp, "field 'arlLamp'");
    target.arlLamp = finder.castView(view, R.id.arl_lamp, "field 'arlLamp'");
    view = finder.findRequiredView(source, R.id.arl_lamp_6, "field 'arlLamp6'");
    target.arlLamp6 = finder.castView(view, R.id.arl_lamp_6, "field 'arlLamp6'");
    view = finder.findRequiredView(source, R.id.arl_lamp_4, "field 'arlLamp4'");
    target.arlLamp4 = finder.castView(view, R.id.arl_lamp_4, "field 'arlLamp4'");
    // Labels for the plain family, 1 to 8, one per bar sb1..sb8.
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
    // The _6 labels, 1 to 6, pairing with sb16..sb66.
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
    // The _4 labels, 1 to 4, pairing with sb14..sb44.
    view = finder.findRequiredView(source, R.id.tv_color_1_4, "field 'tvColor14'");
    target.tvColor14 = finder.castView(view, R.id.tv_color_1_4, "field 'tvColor14'");
    view = finder.findRequiredView(source, R.id.tv_color_2_4, "field 'tvColor24'");
    target.tvColor24 = finder.castView(view, R.id.tv_color_2_4, "field 'tvColor24'");
    view = finder.findRequiredView(source, R.id.tv_color_3_4, "field 'tvColor34'");
    target.tvColor34 = finder.castView(view, R.id.tv_color_3_4, "field 'tvColor34'");
    view = finder.findRequiredView(source, R.id.tv_color_4_4, "field 'tvColor44'");
    target.tvColor44 = finder.castView(view, R.id.tv_color_4_4, "field 'tvColor44'");
    // The three check boxes are stored without listeners. The rows ll_pattern_1 to 3 are wired for
    // clicks near the end.
    view = finder.findRequiredView(source, R.id.cb_pattern_1, "field 'cbPattern1'");
    target.cbPattern1 = finder.castView(view, R.id.cb_pattern_1, "field 'cbPattern1'");
    view = finder.findRequiredView(source, R.id.cb_pattern_2, "field 'cbPattern2'");
    target.cbPattern2 = finder.castView(view, R.id.cb_pattern_2, "field 'cbPattern2'");
    view = finder.findRequiredView(source, R.id.cb_pattern_3, "field 'cbPattern3'");
    target.cbPattern3 = finder.castView(view, R.id.cb_pattern_3, "field 'cbPattern3'");
    // The search icon is bound both as a field and as a click source.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field mask is filled from the id named view. The id name and the field name differ, so
    // this line is the only place that links them.
    view = finder.findRequiredView(source, R.id.view, "field 'mask'");
    target.mask = finder.castView(view, R.id.view, "field 'mask'");
    // From here on, views are click sources only. Nothing on target references them, and unbind
    // has nothing to clear for them. iv_add ids come first, grouped by number, with the _4 and _6
    // variants next to the plain one.
    view = finder.findRequiredView(source, R.id.iv_add_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order within a number group (1, 1_4, 1_6) does not affect behaviour, since every
    // listener forwards to the same method.
    view = finder.findRequiredView(source, R.id.iv_add_1_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_1_6, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_add_2_4, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_add_3, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_add_3_6, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_add_4_4, "method 'onViewClicked'");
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
    // From 5 on there is no _4 variant, because that family stops at 4.
    view = finder.findRequiredView(source, R.id.iv_add_5, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_add_6, "method 'onViewClicked'");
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
    // iv_add_7 and iv_add_8 exist only in the plain family, with no _4 or _6 partner.
    view = finder.findRequiredView(source, R.id.iv_add_7, "method 'onViewClicked'");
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
    // The iv_minus ids mirror the iv_add ids one for one, 18 each. Every plus id has a minus id
    // with the same number and suffix.
    view = finder.findRequiredView(source, R.id.iv_minus_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_1_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus_1_6, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_minus_2_4, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_minus_3, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_minus_3_6, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_minus_4_4, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_minus_5, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_minus_6, "method 'onViewClicked'");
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
    view = finder.findRequiredView(source, R.id.iv_minus_7, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last minus id. Like iv_add_8, it has no suffixed partner.
    view = finder.findRequiredView(source, R.id.iv_minus_8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three pattern rows forward clicks. The check boxes inside them were bound earlier as
    // fields only.
    view = finder.findRequiredView(source, R.id.ll_pattern_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pattern_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pattern_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked has no case for R.id.tv_mode.
    view = finder.findRequiredView(source, R.id.tv_mode, "method 'onViewClicked'");
    // tv_mode gets the same debounced forwarding as every other click source, and the view is not
    // stored on target.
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
    // After these assignments, any read of these fields in the fragment sees null until bind runs
    // again.
    target.sb1 = null;
    target.sb2 = null;
    target.sb3 = null;
    target.sb4 = null;
    target.sb5 = null;
    target.sb6 = null;
    target.sb7 = null;
    target.sb8 = null;
    target.sb16 = null;
    target.sb26 = null;
    target.sb36 = null;
    target.sb46 = null;
    target.sb56 = null;
    target.sb66 = null;
    target.sb14 = null;
    target.sb24 = null;
    target.sb34 = null;
    target.sb44 = null;
    // Fields are cleared in the same order bind assigns them, which makes it easy to check that
    // each bound field is also released.
    target.tvManualSelection = null;
    target.tvEquipmentTime = null;
    target.tvEquipmentTemperature = null;
    target.tvSetSelection = null;
    target.arlLamp = null;
    target.arlLamp6 = null;
    target.arlLamp4 = null;
    target.tvColor1 = null;
    target.tvColor2 = null;
    target.tvColor3 = null;
    target.tvColor4 = null;
    target.tvColor5 = null;
    target.tvColor6 = null;
    target.tvColor7 = null;
    target.tvColor8 = null;
    target.tvColor16 = null;
    target.tvColor26 = null;
    target.tvColor36 = null;
    target.tvColor46 = null;
    target.tvColor56 = null;
    target.tvColor66 = null;
    target.tvColor14 = null;
    target.tvColor24 = null;
    target.tvColor34 = null;
    target.tvColor44 = null;
    target.cbPattern1 = null;
    target.cbPattern2 = null;
    target.cbPattern3 = null;
    target.ivSearch = null;
    // mask is the last field bind assigns, so after this line all 48 fields bind set are null.
    target.mask = null;
  }
}
