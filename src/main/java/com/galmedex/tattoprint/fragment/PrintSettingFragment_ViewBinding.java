/*
 * Connects four clickable SuperTextView rows in a settings layout to fields on
 * PrintSettingFragment and sends every click on them to one handler, onViewClicked. The
 * constructor looks each view up by id, casts it into the matching target field and keeps its own
 * reference for detaching the listener later. unbind reverses all of this and may run only once,
 * because the second call finds target already null and throws.
 */
package com.galmedex.tattoprint.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmedex.tattoprint.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/** @noinspection ALL*/
public class PrintSettingFragment_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a null value here marks the bindings as released.
     */
    private PrintSettingFragment target;

    /**
     * The binding keeps its own view references so that unbind can still remove the listeners
     * after it has nulled the fragment's fields.
     */
    private View viewPaperSize;

    private View viewPrintNumber;

    private View viewPaperType;

    private View viewPrintDepth;

    @UiThread
    public PrintSettingFragment_ViewBinding(final PrintSettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent from source, so a
        // layout without the row breaks at bind time and not later on click.
        view = Utils.findRequiredView(source, R.id.paper_size, "field 'paperSizeTextView' and method 'onViewClicked'");
        target.paperSizeTextView = Utils.castView(view, R.id.paper_size, "field 'paperSizeTextView'", SuperTextView.class);
        viewPaperSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four rows share this handler, so onViewClicked must tell them apart by v's
                // id.
                target.onViewClicked(v);
            }
        });
        // The id is spelled print_nubmer and must match the layout resource exactly as written.
        view = Utils.findRequiredView(source, R.id.print_nubmer, "field 'printNumberTextView' and method 'onViewClicked'");
        target.printNumberTextView = Utils.castView(view, R.id.print_nubmer, "field 'printNumberTextView'", SuperTextView.class);
        viewPrintNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.paper_type, "field 'paperTypeTextView' and method 'onViewClicked'");
        target.paperTypeTextView = Utils.castView(view, R.id.paper_type, "field 'paperTypeTextView'", SuperTextView.class);
        viewPaperType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_depth, "field 'printDepthTextView' and method 'onViewClicked'");
        target.printDepthTextView = Utils.castView(view, R.id.print_depth, "field 'printDepthTextView'", SuperTextView.class);
        viewPrintDepth = view;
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
        // A local copy is taken before the field is nulled, so a repeated call reaches the guard
        // instead of clearing the fields twice.
        PrintSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paperSizeTextView = null;
        target.printNumberTextView = null;
        target.paperTypeTextView = null;
        target.printDepthTextView = null;

        // Removing the listener drops the anonymous class, which holds the fragment, so the view
        // no longer keeps the fragment alive.
        viewPaperSize.setOnClickListener(null);
        viewPaperSize = null;
        viewPrintNumber.setOnClickListener(null);
        viewPrintNumber = null;
        viewPaperType.setOnClickListener(null);
        viewPaperType = null;
        viewPrintDepth.setOnClickListener(null);
        viewPrintDepth = null;
    }
}
