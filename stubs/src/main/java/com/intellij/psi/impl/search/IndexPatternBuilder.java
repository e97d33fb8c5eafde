// Stand-in for the host's IndexPatternBuilder: plain.
package com.intellij.psi.impl.search;

public class IndexPatternBuilder {
}
