package com.intellij.lang.javascript;

import com.intellij.lang.injection.MultiHostInjector;

/** An injector into JavaScript literals that JSInjectionController asks when it injects into a host. */
public interface JSTargetedInjector extends MultiHostInjector {
}
