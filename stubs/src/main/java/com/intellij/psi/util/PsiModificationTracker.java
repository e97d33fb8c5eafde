// Stand-in for the host's PSI modification counter: plain.
package com.intellij.psi.util;

import com.intellij.openapi.util.ModificationTracker;

/**
 * Keys only; the platform's interface also has getInstance and modification counters.
 */
public interface PsiModificationTracker extends ModificationTracker {
  com.intellij.openapi.util.Key<?> MODIFICATION_COUNT = com.intellij.openapi.util.Key.create("MODIFICATION_COUNT");
  com.intellij.openapi.util.Key<?> OUT_OF_CODE_BLOCK_MODIFICATION_COUNT = com.intellij.openapi.util.Key.create("OUT_OF_CODE_BLOCK_MODIFICATION_COUNT");
  com.intellij.openapi.util.Key<?> JAVA_STRUCTURE_MODIFICATION_COUNT = com.intellij.openapi.util.Key.create("JAVA_STRUCTURE_MODIFICATION_COUNT");
}
