// Stand-in for the host's DefaultStubBuilder: plain.
package com.intellij.psi.stubs;

public class DefaultStubBuilder {
}
