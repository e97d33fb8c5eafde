/*
 * Declares the interface stub as a plain class stub with no additions.
 */
package com.intellij.lang.javascript.psi.stubs;

public interface TypeScriptInterfaceStub extends JSClassStub {
}
