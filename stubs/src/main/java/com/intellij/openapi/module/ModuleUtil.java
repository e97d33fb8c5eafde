// Stand-in for the host's module helpers: those of ModuleUtilCore.
package com.intellij.openapi.module;

public class ModuleUtil extends ModuleUtilCore {
}
