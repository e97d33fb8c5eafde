// Stand-in for the host's DummyHolder: plain.
package com.intellij.psi.impl.source;

public class DummyHolder {
}
