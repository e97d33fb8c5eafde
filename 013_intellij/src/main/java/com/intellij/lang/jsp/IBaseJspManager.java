package com.intellij.lang.jsp;

import com.intellij.psi.PsiFile;
import com.intellij.xml.XmlNSDescriptor;

/**
 * The project's JSP settings: where EL is ignored, and the descriptor of the JSP actions.
 */
public interface IBaseJspManager {
  boolean isElIgnored(PsiFile file);

  XmlNSDescriptor getActionsLibrary(PsiFile file);
}
