/*
 * Holds the saved arguments of PrintAction.performAction so the single-click aspect can proceed
 * into performAction_aroundBody0; run casts state in the order action, view, join point.
 */
package com.galmedex.tattoprint.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrintAction$AjcClosure1 extends AroundClosure {
  public PrintAction$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    PrintAction.performAction_aroundBody0((PrintAction)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
