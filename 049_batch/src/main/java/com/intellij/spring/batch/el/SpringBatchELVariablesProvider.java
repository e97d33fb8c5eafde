/*
 * Supplies the implicit EL variables jobParameters, jobExecutionContext and stepExecutionContext
 * to expressions outside JSP files. It does so only in modules whose runtime classpath contains
 * the Spring Batch Job type, and each name becomes a SpringBatchMapVariable handed to the given
 * processor.
 */
package com.intellij.spring.batch.el;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.jsp.el.impl.ELElementProcessor;
import com.intellij.psi.impl.source.jsp.el.impl.ElVariablesProvider;
import com.intellij.psi.jsp.JspFile;
import com.intellij.psi.jsp.el.ELExpressionHolder;
import com.intellij.psi.search.GlobalSearchScope;

import org.jetbrains.annotations.NotNull;

import static com.intellij.spring.batch.SpringBatchClassesConstants.JOB;

public class SpringBatchELVariablesProvider extends ElVariablesProvider {
  private static final String[] MAP_VARIABLE_NAMES = {"jobParameters", "jobExecutionContext", "stepExecutionContext"};

  public boolean processImplicitVariables(final @NotNull PsiElement parent, @NotNull final ELExpressionHolder element,
                                          final @NotNull ELElementProcessor processor) {
    final PsiFile containingFile = element.getContainingFile();
    // Every exit returns true, including the early ones for JSP files, no module and no Job class.
    if (containingFile instanceof JspFile) return true;

    Module module = ModuleUtil.findModuleForPsiElement(parent);
    if (module == null) return true;

    // The false argument leaves test scope out, so Job must be among the module's production
    // runtime classes.
    final PsiClass jobClass =
      JavaPsiFacade.getInstance(module.getProject()).findClass(JOB, GlobalSearchScope.moduleRuntimeScope(module, false));
    if (jobClass == null) return true;

    for (final String MAP_VARIABLE_NAME : MAP_VARIABLE_NAMES) {
      final SpringBatchMapVariable variable = new SpringBatchMapVariable(parent, MAP_VARIABLE_NAME);
      // The processor's result is ignored, so all three names are always offered once the checks
      // pass.
      processor.processVariable(variable);
    }

    return true;
  }
}
