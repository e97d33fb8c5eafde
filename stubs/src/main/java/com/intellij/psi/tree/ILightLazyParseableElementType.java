// Stand-in for the host's ILightLazyParseableElementType: plain.
package com.intellij.psi.tree;

public interface ILightLazyParseableElementType {
}
