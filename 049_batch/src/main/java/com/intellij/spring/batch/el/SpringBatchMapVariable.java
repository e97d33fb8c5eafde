/*
 * Models one Spring Batch map variable in EL as an implicit variable typed java.util.Properties.
 * The type is resolved in the scope of the context element. Member lookup goes through process,
 * which offers every method of the resolved Properties class, inherited ones included, to the EL
 * processor.
 */
package com.intellij.spring.batch.el;

import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;
import com.intellij.psi.impl.source.jsp.el.impl.ELElementProcessor;
import com.intellij.psi.impl.source.jsp.el.impl.JspImplicitVariableWithCustomResolve;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELLiteralExpression;

public class SpringBatchMapVariable extends JspImplicitVariableImpl implements JspImplicitVariableWithCustomResolve {

  public SpringBatchMapVariable(final PsiElement field, final String variableName) {
    // The type is computed by a static helper because no instance method can run before the super
    // call.
    super(field, variableName, getType(field), null, "NESTED");
  }

  private static PsiType getType(final PsiElement context) {
    final Project project = context.getProject();
    return JavaPsiFacade.getInstance(project).getElementFactory().createTypeByFQClassName("java.util.Properties", context.getResolveScope());
  }

  public boolean process(final ELExpression element, final ELElementProcessor processor) {
    // Literal expressions get no members, and process returns false for them.
    if (element instanceof ELLiteralExpression) {
      return false;
    }

    final PsiType type = getType();

    // The cast holds because the constructor always passes a class type. resolve returns null when
    // Properties is not found in the context's resolve scope.
    final PsiClass mapPsiClass = ((PsiClassType)type).resolve();
    if (mapPsiClass == null) return false;

    final PsiMethod[] methods = mapPsiClass.getAllMethods();
    for (PsiMethod method : methods) {
      boolean doContinue = processor.processMethod(method);
      // Stops as soon as the processor returns false and passes that false on to the caller.
      if (!doContinue) {
        return false;
      }
    }

    return true;
  }
}
