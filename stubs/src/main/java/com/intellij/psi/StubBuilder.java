// Stand-in for the host's StubBuilder: plain.
package com.intellij.psi;

public interface StubBuilder {
}
