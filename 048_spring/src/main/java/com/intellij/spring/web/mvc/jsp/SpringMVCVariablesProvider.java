/*
 * Supplies implicit EL variables for a JSP expression holder in two passes. The first pass offers
 * each model attribute from the module's Spring MVC JAM model, wrapped as a SpringModelELVariable.
 * The second offers the variables that controllers expose for views that resolve to the file being
 * edited. Both passes feed the same ELElementProcessor, and a false result from it stops all work
 * and is passed back to the caller. A holder outside any module gets no variables, while a missing
 * MVC model skips only the second pass.
 */
package com.intellij.spring.web.mvc.jsp;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.source.jsp.el.impl.ELElementProcessor;
import com.intellij.psi.impl.source.jsp.el.impl.ElVariablesProvider;
import com.intellij.psi.jsp.el.ELExpressionHolder;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.web.mvc.SpringControllerClassInfo;
import com.intellij.spring.web.mvc.SpringMVCModel;
import com.intellij.spring.web.mvc.jam.SpringMVCJamModel;
import com.intellij.spring.web.mvc.jam.SpringMVCModelAttribute;
import com.intellij.spring.web.mvc.views.ViewResolver;
import com.intellij.util.containers.MultiMap;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpringMVCVariablesProvider extends ElVariablesProvider {

  /**
   * Returns false only when the processor asked to stop, and true otherwise, including when no
   * module is found.
   */
  public boolean processImplicitVariables(@NotNull final PsiElement place, @NotNull final ELExpressionHolder holder,
                                          @NotNull final ELElementProcessor processor) {

    final Module module = ModuleUtilCore.findModuleForPsiElement(holder);
    if (module == null) {
      return true;
    }

    // Model attributes are offered first, so a processor that stops early never sees the
    // controller variables.
    if (!processModelAttributes(holder, processor, module)) return false;

    return processVariables(place, holder, processor);
  }

  /**
   * An attribute that lacks a type, a name or an annotation is skipped rather than treated as a
   * failure.
   */
  private static boolean processModelAttributes(ELExpressionHolder holder, ELElementProcessor processor, Module module) {
    final SpringMVCJamModel model = SpringMVCJamModel.getModel(module);
    for (SpringMVCModelAttribute variable : model.getModelAttributes()) {
      final PsiType type = variable.getType();
      if (type == null) continue;

      final String name = variable.getName();
      if (name == null) continue;

      final PsiAnnotation psiAnnotation = variable.getAnnotation();
      if (psiAnnotation == null) continue;

      // The declaration is the annotation's "value" member when findAttributeValue returns one,
      // and otherwise the whole annotation.
      final PsiAnnotationMemberValue value = psiAnnotation.findAttributeValue("value");
      if (!processor.processVariable(new SpringModelELVariable(holder, name, type, value != null ? value : psiAnnotation, "NESTED"))) {
        return false;
      }
    }
    return true;
  }

  /**
   * For each controller bean with a resolvable class, reads its variables keyed by view
   * expression. The variables of an expression are offered only when a view resolver maps that
   * expression to this JSP.
   */
  private static boolean processVariables(final PsiElement place, final ELExpressionHolder holder, final ELElementProcessor processor) {
    final SpringMVCModel springMVCModel = SpringMVCModel.getModel(place);
    if (springMVCModel == null) {
      return true;
    }

    final PsiFile containingFile = holder.getContainingFile();
    // getOriginalFile yields the file a copy was made from, or the file itself, so the identity
    // test against resolved views also holds for a copied file.
    final PsiFile originalFile = containingFile.getOriginalFile();
    final List<ViewResolver> viewResolvers = springMVCModel.getViewResolvers();
    for (SpringBeanPointer pointer : springMVCModel.getControllers()) {
      final PsiClass beanClass = pointer.getBeanClass();
      if (beanClass == null) {
        continue;
      }

      final SpringControllerClassInfo info = SpringControllerClassInfo.getInfo(beanClass);
      final MultiMap<String, PsiVariable> map = info.getVariables(place, null);

      for (String expression : map.keySet()) {
        for (ViewResolver resolver : viewResolvers) {
          final PsiElement view = resolver.resolveView(expression, springMVCModel);
          // Views are compared by identity. When several resolvers map the same expression to this
          // file, its variables are offered once for each such resolver.
          if (originalFile != view) {
            continue;
          }

          final Collection<PsiVariable> variables = map.get(expression);
          for (PsiVariable variable : variables) {
            if (!processor.processVariable(variable)) {
              return false;
            }
          }
        }
      }
    }

    return true;
  }
}
