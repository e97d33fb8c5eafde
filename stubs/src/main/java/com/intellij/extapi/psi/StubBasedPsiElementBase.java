// Stand-in for the host's StubBasedPsiElementBase: plain.
package com.intellij.extapi.psi;

public class StubBasedPsiElementBase<T> {
}
