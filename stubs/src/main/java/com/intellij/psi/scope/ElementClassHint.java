// Stand-in for the host's ElementClassHint: plain.
package com.intellij.psi.scope;

public class ElementClassHint {
}
