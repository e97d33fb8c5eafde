// Stand-in for the host's StubIndexExtension: plain.
package com.intellij.psi.stubs;

public class StubIndexExtension {
}
