/*
 * Binds HomeFragment's views from a root view: the device-list image is stored in the fragment's
 * ivDeviceList field, and clicks on four views all go to the fragment's single
 * onViewClicked(View), which must tell them apart by the view it is given. The constructor runs on
 * the UI thread before the fragment uses that field. unbind() clears the field and every listener,
 * and a second call throws.
 */
package com.galmedex.tattoprint.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.tattoprint.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as proof that it already
   * ran.
   */
  private HomeFragment target;

  private View viewDeviceList;

  private View viewImagePrint;

  private View viewPrintSetup;

  private View viewMultiLanguages;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field and method that needed the view in that error.
    view = Utils.findRequiredView(source, R.id.iv_device_list, "field 'ivDeviceList' and method 'onViewClicked'");
    target.ivDeviceList = Utils.castView(view, R.id.iv_device_list, "field 'ivDeviceList'", ImageView.class);
    viewDeviceList = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining three views have no fragment field; they are kept here only so unbind() can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.rl_image_print, "method 'onViewClicked'");
    viewImagePrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_print_setup, "method 'onViewClicked'");
    viewPrintSetup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_multilanguages, "method 'onViewClicked'");
    viewMultiLanguages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading and then clearing target makes any later unbind() throw instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceList = null;

    // Each listener captures the fragment, so removing them stops the views from keeping it
    // reachable.
    viewDeviceList.setOnClickListener(null);
    viewDeviceList = null;
    viewImagePrint.setOnClickListener(null);
    viewImagePrint = null;
    viewPrintSetup.setOnClickListener(null);
    viewPrintSetup = null;
    viewMultiLanguages.setOnClickListener(null);
    viewMultiLanguages = null;
  }
}
