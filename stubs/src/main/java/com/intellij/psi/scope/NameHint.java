// Stand-in for the host's NameHint: plain.
package com.intellij.psi.scope;

public class NameHint {
}
