package com.intellij.lang.typescript.compiler.ui;

/**
 * The settings a compiler service shows of its own beside the compiler settings; the TypeScript
 * service has none.
 */
public class TypeScriptServerServiceSettings {
}
