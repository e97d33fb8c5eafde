// Stand-in for the host's PSI modification counter: plain.
package com.intellij.psi.util;

import com.intellij.openapi.util.ModificationTracker;

public interface PsiModificationTracker extends ModificationTracker {
}
