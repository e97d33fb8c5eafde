/*
 * Models a type name written inside a Spring expression as an EL variable. getReferences resolves
 * the element text as Java class references, and getType builds a PsiType from the same text. Both
 * treat a name without a dot as a java.lang class and accept '$' in nested names. accept sends
 * EL-aware visitors to the variable-expression callback.
 */
package com.intellij.spring.el.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReferenceProvider;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReferenceSet;
import com.intellij.psi.jsp.el.ELElementVisitor;
import com.intellij.psi.jsp.el.ELVariable;

import org.jetbrains.annotations.NotNull;

public class SpringELQualifiedType extends ASTWrapperPsiElement implements ELVariable {
  public SpringELQualifiedType(@NotNull final ASTNode astNode) {
    super(astNode);
  }

  @NotNull
  public PsiReference[] getReferences() {
    final JavaClassReferenceProvider provider = new JavaClassReferenceProvider();
    // These options let a bare name such as String resolve in java.lang and let JVM-style names
    // like Outer$Inner pass.
    provider.setOption(JavaClassReferenceProvider.DEFAULT_PACKAGE, "java.lang");
    provider.setOption(JavaClassReferenceProvider.JVM_FORMAT, Boolean.TRUE);
    provider.setOption(JavaClassReferenceProvider.ALLOW_DOLLAR_NAMES, Boolean.TRUE);
    // The reference set covers the whole text from offset 0, and the override keeps '$' legal in
    // class names.
    final PsiReference[] references = new JavaClassReferenceSet(getText(), this, 0, true, provider) {
      @Override
      public boolean isAllowDollarInNames() {
        return true;
      }
    }.getReferences();
    return references;
  }

  public PsiType getType() {
    final String text = getText();
    // For example, "Integer" becomes "java.lang.Integer", while any text that already contains a
    // dot is used as is.
    final String fqn = StringUtil.containsChar(text, '.') ? text : "java.lang." + text;

    // For example, "a.Outer$Inner" becomes "a.Outer.Inner", so the factory receives a fully dotted
    // class name.
    final String s = StringUtil.replaceChar(fqn, '$', '.');
    return JavaPsiFacade.getInstance(getProject()).getElementFactory().createTypeByFQClassName(s);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof ELElementVisitor) {
      ((ELElementVisitor) visitor).visitELVariableExpression(this);
    }
    else {
      // Visitors that are not EL-aware fall back to the generic element visit.
      visitor.visitElement(this);
    }
  }

}
