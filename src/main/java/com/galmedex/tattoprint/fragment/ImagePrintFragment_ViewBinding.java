/*
 * Binds ImagePrintFragment's image view from a root view, storing it in imageView and sending its
 * clicks to onViewClicked, which opens the picture selector. unbind() clears the field, removes
 * the listener and releases the fragment, and it throws if called a second time.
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

public class ImagePrintFragment_ViewBinding implements Unbinder {
  private ImagePrintFragment target;

  private View viewImage;

  @UiThread
  public ImagePrintFragment_ViewBinding(final ImagePrintFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.iv_image, "field 'imageView'", ImageView.class);
    viewImage = view;
    // Clicks in quick succession are dropped, so a double tap opens the selector once.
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
    ImagePrintFragment target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    viewImage.setOnClickListener(null);
    viewImage = null;
  }
}
