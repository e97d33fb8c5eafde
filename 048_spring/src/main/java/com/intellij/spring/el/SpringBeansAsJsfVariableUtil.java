/*
 * Turns the beans of a Spring model into EL implicit variables so expressions can refer to beans
 * by name. For each bean pointer that has a containing file, it adds variables: Java-config beans
 * get one per POM target, and other beans get one for their name plus one per non-blank alias, all
 * navigating to the bean's PSI element. Every name of one bean shares a single type from
 * getBeanType, which is the first effective bean class or java.lang.Object. Each variable is an
 * anonymous JspImplicitVariableImpl that reads its icon and location from the pointer.
 */
package com.intellij.spring.el;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.pom.PomNamedTarget;
import com.intellij.pom.references.PomService;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiTarget;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.source.jsp.JspImplicitVariableImpl;
import com.intellij.psi.jsp.JspImplicitVariable;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.SpringManager;
import com.intellij.spring.model.jam.javaConfig.ContextJavaBean;
import com.intellij.spring.model.xml.CommonSpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;

import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public class SpringBeansAsJsfVariableUtil {
  private SpringBeansAsJsfVariableUtil() {
  }

  /**
   * Gets the module's combined model from SpringManager and delegates to the model overload;
   * variables are appended to resultVars, which is never cleared.
   */
  public static void addVariables(List<JspImplicitVariable> resultVars, Module module) {
    addVariables(resultVars, SpringManager.getInstance(module.getProject()).getCombinedModel(module));
  }

  /**
   * Pointers whose containing file is null add nothing. Example: a bean "dataSource" with aliases
   * "ds" and " " yields "dataSource" and "ds", because the blank alias is dropped.
   */
  public static void addVariables(List<JspImplicitVariable> resultVars, CommonSpringModel model) {
    Collection<? extends SpringBeanPointer> list = model.getAllCommonBeans();
    for (final SpringBeanPointer pointer : list) {
      final PsiFile file = pointer.getContainingFile();
      if (file != null) {
        // Computed once per pointer, so the bean name and all its aliases carry the same type.
        PsiClassType type = getBeanType(pointer);
        CommonSpringBean bean = pointer.getSpringBean();
        if (bean instanceof ContextJavaBean) {
          // Each target becomes its own variable, named by the target and navigating to its
          // converted PSI element; every target must be a PsiTarget for the cast to succeed.
          for (PomNamedTarget target : ((ContextJavaBean)bean).getPomTargets()) {
            PsiElement psiElement = PomService.convertToPsi((PsiTarget)target);
            resultVars.add(createVariable(pointer, file, target.getName(), psiElement, type));
          }
        }
        else {
          String beanName = pointer.getName();
          // A null or blank bean name adds no variable, and its aliases are then skipped as well.
          if (beanName != null && !StringUtil.isEmptyOrSpaces(beanName)) {
            final PsiElement element = pointer.getPsiElement();
            // Without a PSI element, neither the name nor any alias is added.
            if (element != null) {
              resultVars.add(createVariable(pointer, file, beanName, element, type));
              for (String aliasName : pointer.getAliases()) {
                if (!StringUtil.isEmptyOrSpaces(aliasName)) {
                  resultVars.add(createVariable(pointer, file, aliasName, element, type));
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * The icon and the location string are read from the pointer each time they are asked for, not
   * when the variable is built.
   */
  private static JspImplicitVariableImpl createVariable(final SpringBeanPointer commonSpringBean,
                                                        final PsiFile file,
                                                        final String beanName,
                                                        final PsiElement element,
                                                        final PsiClassType type) {
    return new JspImplicitVariableImpl(file, beanName, type, element, "NESTED") {
      @Nullable
      public Icon getIcon(boolean open) {
        return commonSpringBean.getBeanIcon();
      }

      public String getLocationString() {
        PsiFile containingFile = commonSpringBean.getContainingFile();
        // The location shown is the bean's file name, or null when the pointer has no file.
        return containingFile == null ? null : containingFile.getName();
      }
    };
  }

  /**
   * Builds a variable for one given name; the file and PSI element are passed straight from the
   * pointer, without the null checks addVariables applies.
   */
  public static JspImplicitVariableImpl createVariable(SpringBeanPointer commonSpringBean, String name) {
    PsiClassType type = getBeanType(commonSpringBean);
    return createVariable(commonSpringBean, commonSpringBean.getContainingFile(), name, commonSpringBean.getPsiElement(), type);
  }

  /**
   * Example: effective types [A, B] give type A; an empty array gives java.lang.Object, resolved
   * in the project's all-scope.
   */
  private static PsiClassType getBeanType(SpringBeanPointer commonSpringBean) {
    PsiClassType type;
    final PsiClass[] classes = commonSpringBean.getEffectiveBeanType();
    if (classes.length == 0) {
      type = PsiType.getJavaLangObject(commonSpringBean.getPsiManager(), GlobalSearchScope.allScope(commonSpringBean.getPsiManager().getProject()));
    } else {
      PsiClass psiClass = classes[0];
      type = JavaPsiFacade.getInstance(psiClass.getProject()).getElementFactory().createType(psiClass);
    }
    return type;
  }

}
