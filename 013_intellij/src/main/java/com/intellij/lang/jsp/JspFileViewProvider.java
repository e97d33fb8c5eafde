package com.intellij.lang.jsp;

import java.util.Set;

/**
 * The views of a JSP page, which also knows the tag library prefixes the page may use.
 */
public interface JspFileViewProvider extends JspxFileViewProvider {
  Set<String> getKnownTaglibPrefixes();
}
