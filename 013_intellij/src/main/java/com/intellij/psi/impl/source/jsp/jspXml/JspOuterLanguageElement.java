/*
 * An outer-language text fragment in a JSP file that can list the include directives lying inside
 * its own text range. It reads them from the JSP file for the view provider's base language and
 * computes them once, caching the result on the element.
 */
package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.templateLanguages.OuterLanguageElementImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTag;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JspOuterLanguageElement extends OuterLanguageElementImpl{

  private XmlTag[] myIncludes = null;

  public JspOuterLanguageElement(@NotNull IElementType t, CharSequence text) {
    super(t, text);
  }

  public String toString(){
    return "JspText";
  }

  /**
   * The result is computed on the first call and returned as is afterwards.
   */
  public XmlTag[] getIncludeDirectivesInScope() {
    if (myIncludes != null) return myIncludes;
    TextRange myRange = getTextRange();
    FileViewProvider viewProvider = getContainingFile().getViewProvider();
    BaseJspFile jspFile = (BaseJspFile)viewProvider.getPsi(viewProvider.getBaseLanguage());
    assert jspFile != null;
    XmlTag[] includes = jspFile.getDirectiveTags(JspDirectiveKind.INCLUDE, false);
    Set<XmlTag> myIncludes = new HashSet<XmlTag>();
    for (XmlTag include : includes) {
      // Includes are scanned in file order: those starting before this range are skipped, and the
      // first one at or past its end stops the loop. For range 10..50 and includes at 5, 20 and
      // 60, only 20 is kept.
      if (include.getNode().getStartOffset() < myRange.getStartOffset()) continue;
      if (include.getNode().getStartOffset() >= myRange.getEndOffset()) break;
      myIncludes.add(include);
    }
    // The set drops duplicates, and the array order follows the hash set rather than file order.
    return this.myIncludes = myIncludes.toArray(new XmlTag[myIncludes.size()]);
  }
}
