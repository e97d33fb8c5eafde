/*
 * Decides whether a Spring view-resolver bean resolves Tiles views and, if it does, builds a
 * TilesViewResolver over the Spring model.
 */
package com.intellij.spring.web.mvc.tiles;

import com.intellij.openapi.module.Module;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.spring.contexts.model.SpringModel;
import com.intellij.spring.model.utils.SpringPropertyUtils;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.web.mvc.views.UrlBasedViewResolverFactory;
import com.intellij.spring.web.mvc.views.ViewResolver;

public class TilesViewProvider extends UrlBasedViewResolverFactory {

  private static final String TILES_VIEW_CLASS = "org.springframework.web.servlet.view.tiles2.TilesView";

  @Override
  protected boolean isMine(SpringBean bean, PsiClass beanClass) {
    // Beyond the parent's own test, a bean counts when its viewClass property names the Tiles view
    // class or a class inheriting from it.
    if (super.isMine(bean, beanClass)) return true;
    String viewClassValue = SpringPropertyUtils.getPropertyStringValue(bean, "viewClass");
    if (viewClassValue == null) return false;
    if (TILES_VIEW_CLASS.equals(viewClassValue)) return true;
    Module module = bean.getModule();
    if(module == null) return false;
    final JavaPsiFacade javaPsiFacade = JavaPsiFacade.getInstance(beanClass.getProject());
    // The lookup covers the bean's module at runtime, test classes included, because the second
    // argument is true.
    PsiClass viewClass = javaPsiFacade.findClass(viewClassValue, GlobalSearchScope.moduleRuntimeScope(module, true));
    return InheritanceUtil.isInheritor(viewClass, TILES_VIEW_CLASS);
  }

  @Override
  public String getBeanClass() {
    return "org.springframework.web.servlet.view.tiles2.TilesViewResolver";
  }

  @Override
  public ViewResolver doCreate(SpringBean bean, SpringModel model) {
    // The bean is not consulted; the resolver works only from the model.
    return new TilesViewResolver(model);
  }

}
