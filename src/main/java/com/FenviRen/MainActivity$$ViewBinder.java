/*
 * Looks up MainActivity's views in a source by id, stores them in the activity's fields and wires
 * its click handling. bind fetches each required view through the Finder and casts it into the
 * matching target field. For the six clickable ids it attaches a DebouncingOnClickListener that
 * forwards to target.onViewClicked. unbind sets the nine view fields back to null. MainActivity
 * triggers bind through ButterKnife.bind right after setting its content view, and triggers unbind
 * through ButterKnife.unbind in onDestroy.
 */
package com.FenviRen;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  /**
   * The quoted description strings are used by the Finder in its error message when an id is
   * missing or of the wrong type; findRequiredView fails instead of returning null, so every field
   * below ends up non-null after bind returns.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_iv_1, "field 'mainIv1'");
    target.mainIv1 = finder.castView(view, R.id.main_iv_1, "field 'mainIv1'");
    view = finder.findRequiredView(source, R.id.main_tv_1, "field 'mainTv1'");
    target.mainTv1 = finder.castView(view, R.id.main_tv_1, "field 'mainTv1'");
    view = finder.findRequiredView(source, R.id.main_iv_2, "field 'mainIv2'");
    target.mainIv2 = finder.castView(view, R.id.main_iv_2, "field 'mainIv2'");
    view = finder.findRequiredView(source, R.id.main_tv_2, "field 'mainTv2'");
    target.mainTv2 = finder.castView(view, R.id.main_tv_2, "field 'mainTv2'");
    view = finder.findRequiredView(source, R.id.main_iv_3, "field 'mainIv3'");
    target.mainIv3 = finder.castView(view, R.id.main_iv_3, "field 'mainIv3'");
    view = finder.findRequiredView(source, R.id.main_tv_3, "field 'mainTv3'");
    target.mainTv3 = finder.castView(view, R.id.main_tv_3, "field 'mainTv3'");
    // The three title views are both fields and click targets, so the same looked-up view is
    // stored first and then given a listener.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = finder.castView(view, R.id.tv_title_right, "field 'titleTvRight'");
    // All six listeners route to the single onViewClicked handler, which tells them apart by
    // view.getId(); the debouncing base ignores further clicks until its re-enable, posted to the
    // main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_title, "field 'titleTvTitle' and method 'onViewClicked'");
    target.titleTvTitle = finder.castView(view, R.id.title_tv_title, "field 'titleTvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_ibtn_back, "field 'titleIbtnBack' and method 'onViewClicked'");
    target.titleIbtnBack = finder.castView(view, R.id.title_ibtn_back, "field 'titleIbtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The three bottom tab containers are bound only for clicks, so no field holds them and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.main_ll_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ll_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ll_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the nine view fields are cleared here; the click listeners attached in bind are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.mainIv1 = null;
    target.mainTv1 = null;
    target.mainIv2 = null;
    target.mainTv2 = null;
    target.mainIv3 = null;
    target.mainTv3 = null;
    target.titleTvRight = null;
    target.titleTvTitle = null;
    target.titleIbtnBack = null;
  }
}
