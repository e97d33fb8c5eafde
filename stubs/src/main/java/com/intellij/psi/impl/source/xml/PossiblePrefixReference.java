// Stand-in for the host's mark of references that may name a namespace prefix.
package com.intellij.psi.impl.source.xml;

public interface PossiblePrefixReference {
  boolean isPrefixReference();
}
