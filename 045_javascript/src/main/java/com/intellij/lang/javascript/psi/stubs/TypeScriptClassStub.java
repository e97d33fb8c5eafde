/*
 * Extends the class stub with a deprecation flag that defaults to false.
 */
package com.intellij.lang.javascript.psi.stubs;

public interface TypeScriptClassStub extends JSClassStub {
  default boolean isDeprecated() {
    return false;
  }
}
