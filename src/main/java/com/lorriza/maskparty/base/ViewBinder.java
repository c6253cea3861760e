/*
 * Walks from the target's own class up through its superclasses and builds the first binding class
 * it finds, passing the target and the root view.
 */
package com.lorriza.maskparty.base;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.Unbinder;

/**
 * Binds a screen's views through its ButterKnife {@code X_ViewBinding(X target, View source)}
 * class (the nearest one up the class hierarchy), as ButterKnife.bind does. A class without one
 * binds nothing.
 */
final class ViewBinder {

    private ViewBinder() {
    }

    static Unbinder bind(Object target, View source) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            // A framework class name ends the walk, so no lookup is tried for it or for any class
            // above it.
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            Constructor<?> constructor;
            try {
                constructor = Class.forName(name + "_ViewBinding", true, cls.getClassLoader())
                        .getConstructor(cls, View.class);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // A missing class, or no public constructor taking exactly (cls, View), means this
                // level has no binding; the loop tries the superclass, so a subclass without
                // bindings still gets its parent's.
                continue;
            }
            try {
                return (Unbinder) constructor.newInstance(target, source);
            } catch (InvocationTargetException e) {
                // Runtime errors thrown inside the binding constructor are rethrown unchanged;
                // checked ones are wrapped with the class name.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException("Unable to bind views for " + name, cause);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Unable to bind views for " + name, e);
            }
        }
        return Unbinder.EMPTY;
    }
}
