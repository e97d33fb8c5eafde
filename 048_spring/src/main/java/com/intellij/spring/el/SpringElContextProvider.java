/*
 * Supplies EL variables for a SpEL injection host. It finds the Spring model from the host, or
 * from the original file when the host is a file copy. With no name hint it lists every bean
 * variable plus systemProperties; with a hint it returns only the matching variable. The three
 * accessor checks all return true, so getters, setters and other methods are accepted on the last
 * reference.
 */
package com.intellij.spring.el;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;
import com.intellij.psi.impl.source.jsp.el.ElContextProviderEx;
import com.intellij.psi.jsp.JspImplicitVariable;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.model.utils.SpringModelUtils;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

public class SpringElContextProvider extends ElContextProviderEx {

  private final PsiElement myHost;

  public SpringElContextProvider(PsiElement host) {
    myHost = host;
  }

  public Iterator<? extends PsiVariable> getTopLevelElVariables(@Nullable String nameHint) {
    PsiElement psiElement = myHost instanceof PsiFile ? ((PsiFile) myHost).getOriginalFile() : myHost;
    final CommonSpringModel model = SpringModelUtils.getSpringModel(psiElement);
    // No hint: all bean names and aliases, followed by systemProperties.
    if (nameHint == null) {
      final ArrayList<JspImplicitVariable> vars = new ArrayList<JspImplicitVariable>();
      SpringBeansAsJsfVariableUtil.addVariables(vars, model);
      vars.add(new SystemPropertiesVariable(psiElement));
      return vars.iterator();
    }
    // This name is matched before any bean lookup, so a bean named "systemProperties" is never
    // returned for this hint.
    if (nameHint.equals("systemProperties")) {
      return Collections.singleton((PsiVariable)new SystemPropertiesVariable(psiElement)).iterator();
    }
    else {
      final SpringBeanPointer bean = model.findBeanByName(nameHint);
      // An unknown name yields null rather than an empty iterator.
      if (bean == null) return null;
      final JspImplicitVariableImpl variable = SpringBeansAsJsfVariableUtil.createVariable(bean, nameHint);
      return Collections.singleton((PsiVariable)variable).iterator();
    }
  }

  public boolean acceptsGetMethodForLastReference(PsiMethod getter) {
    return true;
  }

  public boolean acceptsSetMethodForLastReference(PsiMethod setter) {
    return true;
  }

  public boolean acceptsNonPropertyMethodForLastReference(PsiMethod method) {
    return true;
  }
}
