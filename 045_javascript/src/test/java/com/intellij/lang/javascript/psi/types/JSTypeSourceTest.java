/*
 * Checks the shared JSTypeSource constants. It also checks how the source language and the
 * explicit-declaration flag drive isStrict, isEcma and the language queries.
 */
package com.intellij.lang.javascript.psi.types;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class JSTypeSourceTest {
  @Test
  void sharedConstantsAndLanguage() {
    assertTrue(JSTypeSource.EXPLICITLY_DECLARED.isExplicitlyDeclared());
    assertFalse(JSTypeSource.EMPTY.isExplicitlyDeclared());
    assertTrue(JSTypeSource.EMPTY.isJavaScript());
    assertTrue(JSTypeSource.EMPTY_TS.isTypeScript());
    assertFalse(JSTypeSource.EMPTY_TS.isStrict());
    // A TS source is strict when it is explicitly declared; EMPTY_TS is not.
    assertTrue(new JSTypeSource(null, null, JSTypeSource.SourceLanguage.TS, true).isStrict());
    // isEcma() means ActionScript only
    assertTrue(new JSTypeSource(null, null, JSTypeSource.SourceLanguage.AS, false).isEcma());
    assertFalse(JSTypeSource.EMPTY_TS.isEcma());
    assertNull(JSTypeSource.EMPTY.getScope());
  }
}
