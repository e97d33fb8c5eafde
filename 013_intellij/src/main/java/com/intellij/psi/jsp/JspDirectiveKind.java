/*
 * The five directive kinds that BaseJspFile's directive lookup and creation methods take.
 */
package com.intellij.psi.jsp;

public enum JspDirectiveKind {
  PAGE, INCLUDE, TAGLIB, ATTRIBUTE, VARIABLE
}
