// Stand-in for the host's StubElementTypeHolderEP: plain.
package com.intellij.psi.stubs;

public class StubElementTypeHolderEP {
}
