/*
 * An extension interface found through EP_NAME; each implementation answers two questions for a
 * module: all of its constants, or only the constant names under one given namespace.
 */
package com.intellij.lang.javascript;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;

import java.util.Collection;

/**
 * Names the conditional compilation constants (CONFIG::debug) a module defines.
 */
public interface JSConditionalCompilationDefinitionsProvider {
  ExtensionPointName<JSConditionalCompilationDefinitionsProvider> EP_NAME =
    ExtensionPointName.create("com.intellij.javascript.conditionalCompilationDefinitionsProvider");

  Collection<String> getAllConstants(Module module);

  Collection<String> getConstantNamesForNamespace(Module module, String namespace);
}
