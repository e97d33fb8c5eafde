// Stand-in for the host's module root change event: plain.
package com.intellij.openapi.roots;

public class ModuleRootEvent {
}
