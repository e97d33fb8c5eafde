// Stand-in for the host's module root listener base: plain.
package com.intellij.openapi.roots;

public abstract class ModuleRootAdapter implements ModuleRootListener {
}
