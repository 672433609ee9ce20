package com.galmedex.tattoprint.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.tattoprint.R;

/**
 * Binds HomeFragment's views. Clicks on all four views go to one onViewClicked, which has to tell
 * them apart by view id.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f090113;

  private View view7f0901b7;

  private View view7f0901ba;

  private View view7f0901b8;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id. The string names the field and method in
    // that failure message.
    view = Utils.findRequiredView(source, R.id.iv_device_list, "field 'ivDeviceList' and method 'onViewClicked'");
    target.ivDeviceList = Utils.castView(view, R.id.iv_device_list, "field 'ivDeviceList'", ImageView.class);
    view7f090113 = view;
    // Repeated taps are debounced before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image_print, "method 'onViewClicked'");
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_print_setup, "method 'onViewClicked'");
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_multilanguages, "method 'onViewClicked'");
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbinding works only once. Clearing the listeners stops these views from holding the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views so that a second unbind call fails at the check above.
    this.target = null;

    target.ivDeviceList = null;

    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
  }
}
