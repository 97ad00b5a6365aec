/*
 * Wires a MeFragment layout to the fragment. bind looks up each required view by id, casts it into
 * the matching field, and gives the four editable temperature views and the privacy view a
 * debouncing click listener that forwards to onViewClicked. unbind clears the same six fields and
 * is meant to follow bind.
 */
package com.FenviRen.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.FenviRen.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvTemperature1 gets a field but no listener, matching its absence from the OnClick ids on
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_temperature_1, "field 'tvTemperature1'");
    target.tvTemperature1 = finder.castView(view, R.id.tv_temperature_1, "field 'tvTemperature1'");
    view = finder.findRequiredView(source, R.id.tv_temperature_2, "field 'tvTemperature2' and method 'onViewClicked'");
    target.tvTemperature2 = finder.castView(view, R.id.tv_temperature_2, "field 'tvTemperature2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_temperature_3, "field 'tvTemperature3' and method 'onViewClicked'");
    target.tvTemperature3 = finder.castView(view, R.id.tv_temperature_3, "field 'tvTemperature3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_temperature_4, "field 'tvTemperature4' and method 'onViewClicked'");
    target.tvTemperature4 = finder.castView(view, R.id.tv_temperature_4, "field 'tvTemperature4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_temperature_5, "field 'tvTemperature5' and method 'onViewClicked'");
    target.tvTemperature5 = finder.castView(view, R.id.tv_temperature_5, "field 'tvTemperature5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy_privileges, "field 'tv_privacy_privileges' and method 'onViewClicked'");
    target.tv_privacy_privileges = finder.castView(view, R.id.tv_privacy_privileges, "field 'tv_privacy_privileges'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTemperature1 = null;
    target.tvTemperature2 = null;
    target.tvTemperature3 = null;
    target.tvTemperature4 = null;
    target.tvTemperature5 = null;
    target.tv_privacy_privileges = null;
  }
}
