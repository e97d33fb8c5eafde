package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSElement;

/**
 * A declaration that the code implies rather than writes (the older PSI makes none).
 */
public interface JSImplicitElement extends JSElement {
}
