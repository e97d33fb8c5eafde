// Stand-in for the host's StubBase: plain.
package com.intellij.psi.stubs;

public abstract class StubBase<T> {
}
