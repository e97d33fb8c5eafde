/*
 * The JSP page file; it takes a JspxFileViewProvider and inherits all behaviour from
 * BaseJspFileImpl.
 */
package com.intellij.psi.impl.source.jsp;

import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.psi.jsp.JspFile;

public class JspFileImpl extends BaseJspFileImpl implements JspFile {
  public JspFileImpl(JspxFileViewProvider viewProvider) {
    super(viewProvider);
  }
}
