// Stand-in for XAOP's SingleClickAspectJ (not served by any registry here; the weaving is already
// in the given classes): proceeds unless the same view was clicked within the interval.
package com.xuexiang.xaop.aspectj;

import android.os.SystemClock;
import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;

public class SingleClickAspectJ {
    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();
    private long mLastClickTime;
    private int mLastViewId = View.NO_ID;

    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                long now = SystemClock.elapsedRealtime();
                int viewId = ((View) arg).getId();
                if (viewId == mLastViewId && now - mLastClickTime < singleClick.value()) {
                    return null;
                }
                mLastViewId = viewId;
                mLastClickTime = now;
            }
        }
        return joinPoint.proceed();
    }
}
