// Stand-in for the host's XML PSI node base: a composite node that is its own element.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.XmlElementVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlElement;

public abstract class XmlElementImpl extends CompositePsiElement implements XmlElement {
  protected XmlElementImpl(IElementType type) {
    super(type);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof XmlElementVisitor) ((XmlElementVisitor)visitor).visitXmlElement(this);
    else visitor.visitElement(this);
  }
}
