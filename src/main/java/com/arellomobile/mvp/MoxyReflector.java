package com.arellomobile.mvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moxy's registry of generated companions, which its annotation processor would write. The
 * generated $$ViewStateProvider and $$PresentersBinder files are in the tree and no processor runs,
 * so they are found here by their names: a presenter's view state from Presenter$$ViewStateProvider,
 * a view's binders from View$$PresentersBinder, and one instance of each state strategy class.
 */
public final class MoxyReflector {
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    public MoxyReflector() {
    }

    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = (ViewStateProvider) companion(presenterClass, "$$ViewStateProvider");
        return provider == null ? null : provider.getViewState();
    }

    public static List<Object> getPresenterBinders(Class<?> delegated) {
        List<Object> binders = new ArrayList<>();
        for (Class<?> c = delegated; c != null && c != Object.class; c = c.getSuperclass()) {
            Object binder = companion(c, "$$PresentersBinder");
            if (binder != null) {
                binders.add(binder);
            }
        }
        return binders.isEmpty() ? null : binders;
    }

    public static synchronized Object getStrategy(Class<?> strategyClass) {
        Object strategy = sStrategies.get(strategyClass);
        if (strategy == null) {
            try {
                strategy = strategyClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create strategy " + strategyClass.getName(), e);
            }
            sStrategies.put(strategyClass, strategy);
        }
        return strategy;
    }

    private static Object companion(Class<?> owner, String suffix) {
        try {
            return Class.forName(owner.getName() + suffix).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + owner.getName() + suffix, e);
        }
    }
}
