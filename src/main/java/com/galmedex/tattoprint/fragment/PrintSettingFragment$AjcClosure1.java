/*
 * Holds the saved arguments of PrintSettingFragment.onViewClicked so the single-click aspect can
 * proceed into onViewClicked_aroundBody0; run casts state in the order fragment, view, join point.
 */
package com.galmedex.tattoprint.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrintSettingFragment$AjcClosure1 extends AroundClosure {
  public PrintSettingFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    PrintSettingFragment.onViewClicked_aroundBody0((PrintSettingFragment)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
