// Stand-in for the host's lookup of the descriptor of a namespace that a plug-in knows (com.intellij.xml.nsDescriptorProvider): the stand-in XML document asks the registered ones in turn.
package com.intellij.xml;

import com.intellij.psi.PsiFile;

public interface XmlNSDescriptorProvider {
  /** The descriptor of the namespace as seen from the file; null if this provider knows none. */
  XmlNSDescriptor getNSDescriptor(String namespace, PsiFile file);
}
