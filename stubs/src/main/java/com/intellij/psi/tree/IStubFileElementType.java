// Stand-in for the host's IStubFileElementType: plain.
package com.intellij.psi.tree;

public class IStubFileElementType {
}
