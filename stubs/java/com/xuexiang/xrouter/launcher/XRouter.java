// Stand-in for XRouter (not served by any registry here): inject runs the target class's
// generated $$XRouter$$AutoWired syringe; no services are registered, so navigation finds none.
package com.xuexiang.xrouter.launcher;

import com.xuexiang.xrouter.facade.template.ISyringe;

public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();

    public static XRouter getInstance() {
        return INSTANCE;
    }

    public void inject(Object target) {
        try {
            ((ISyringe) Class.forName(target.getClass().getName() + "$$XRouter$$AutoWired")
                    .getConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No AutoWired syringe for " + target.getClass(), e);
        }
    }

    public <T> T navigation(Class<? extends T> service) {
        return null;
    }
}
