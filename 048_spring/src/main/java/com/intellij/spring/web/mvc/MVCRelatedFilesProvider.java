/*
 * Supplies "go to related" targets that link Spring MVC controller code with the view files it
 * names, in both directions. getItems first requires a Spring MVC model for the context. Inside a
 * controller class, it collects view names from the enclosing method, or from the whole class when
 * no method encloses the context, and resolves each name through every view resolver to a file.
 * Outside any class, getItemsFromView scans every controller in the model for methods whose view
 * names resolve to the current file.
 */
package com.intellij.spring.web.mvc;

import com.intellij.internal.statistic.UsageTrigger;
import com.intellij.navigation.GotoRelatedItem;
import com.intellij.navigation.GotoRelatedProvider;
import com.intellij.openapi.util.Comparing;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.web.mvc.views.ViewResolver;
import com.intellij.util.SmartList;
import com.intellij.util.containers.MultiMap;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class MVCRelatedFilesProvider extends GotoRelatedProvider {
  /**
   * Group label attached to every item this provider returns, so MVC targets are listed together.
   */
  private static final String GROUP_NAME = "Spring MVC";

  @NotNull
  public List<? extends GotoRelatedItem> getItems(@NotNull final PsiElement context) {
    final SpringMVCModel model = SpringMVCModel.getModel(context);
    if (model == null) return Collections.emptyList();

    // Passing false lets the context itself count if it is a class. A null result means the
    // context is outside any Java class, for example in a JSP, so it is treated as a view.
    PsiClass psiClass = PsiTreeUtil.getParentOfType(context, PsiClass.class, false);
    if (psiClass == null) {
      /*data->view (jsp)*/
      UsageTrigger.trigger("spring.MVCRelatedFilesProvider.fromView");
      return getItemsFromView(context, model);
    }
    else {
      SpringControllerClassInfo info = SpringControllerClassInfo.getInfo(psiClass);
      if (!info.isController()) return Collections.emptyList();
      // This is null when the context is in a class but outside any method, and getViews then
      // scans all methods of the class.
      PsiMethod psiMethod = PsiTreeUtil.getParentOfType(context, PsiMethod.class, false);
      Set<String> views = info.getViews(psiMethod).keySet();
      if (views.isEmpty()) return Collections.emptyList();

      List<ViewResolver> resolvers = model.getViewResolvers();
      List<GotoRelatedItem> items = new SmartList<GotoRelatedItem>();
      // Every resolver is tried for every view, so one view resolved by two resolvers yields two
      // items, even if both point to the same file.
      for (String view : views) {
        for (final ViewResolver resolver : resolvers) {
          PsiElement element = resolver.resolveFinalView(view, model);
          if (element != null) {
            items.add(new GotoRelatedItem(element.getContainingFile(), GROUP_NAME));
          }
        }
      }
      UsageTrigger.trigger("spring.MVCRelatedFilesProvider.fromCode");
      return items;
    }
  }

  private static List<GotoRelatedItem> getItemsFromView(final PsiElement context, final SpringMVCModel model) {
    PsiFile file = context.getContainingFile();
    List<ViewResolver> resolvers = model.getViewResolvers();
    List<GotoRelatedItem> items = new SmartList<GotoRelatedItem>();
    // A bean whose class cannot be determined is skipped rather than ending the search.
    for (SpringBeanPointer controller : model.getControllers()) {
      PsiClass psiClass = controller.getBeanClass();
      if (psiClass == null) continue;

      SpringControllerClassInfo info = SpringControllerClassInfo.getInfo(psiClass);
      // Passing null collects views from every method, keyed by view name, with the methods whose
      // literals name that view as values.
      final MultiMap<String,PsiMethod> viewMap = info.getViews(null);
      for (String view : viewMap.keySet()) {
        for (final ViewResolver resolver : resolvers) {
          PsiElement finalView = resolver.resolveFinalView(view, model);
          // Files are matched by their virtual file rather than by PSI instance, so the view
          // resolved from the controller counts as this file.
          if (finalView != null &&
              Comparing.equal(file.getVirtualFile(), finalView.getContainingFile().getVirtualFile())) {
            // Each method that names the matching view becomes a separate navigation target.
            for (PsiMethod method : viewMap.get(view)) {
              items.add(new GotoRelatedItem(method, GROUP_NAME));
            }
          }
        }
      }
    }
    return items;
  }

}
