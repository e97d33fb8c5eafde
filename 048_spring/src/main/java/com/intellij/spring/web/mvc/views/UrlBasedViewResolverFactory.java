/*
 * Builds view resolvers from view resolver beans. The static createResolvers walks the factories
 * registered for the extension point, asks each whether it takes the bean by class, and collects
 * what doCreate makes. This base factory matches subclasses of Spring's UrlBasedViewResolver and
 * reads the bean's prefix and suffix properties. The nested resolver maps a view name to the web
 * file at prefix + name + suffix in the model's web facet, and offers no completion or binding.
 */
package com.intellij.spring.web.mvc.views;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.web.WebUtil;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.jsp.WebDirectoryElement;
import com.intellij.psi.util.InheritanceUtil;
import com.intellij.spring.contexts.model.SpringModel;
import com.intellij.spring.model.utils.SpringPropertyUtils;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.web.mvc.SpringMVCModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes the view resolver of a view resolver bean (extension com.intellij.spring.web.viewResolverFactory): this one takes beans of
 * Spring's URL-based view resolver classes, whose views are the web files named by prefix + view name + suffix.
 */
public class UrlBasedViewResolverFactory {
  /** The resolvers the registered factories make of the bean, in registration order. */
  public static List<ViewResolver> createResolvers(SpringBean bean, SpringModel model) {
    List<ViewResolver> result = new ArrayList<>();
    PsiClass beanClass = bean.getBeanClass();
    for (Registration r : PluginDescriptors.of("com.intellij.spring.web.viewResolverFactory")) {
      // Every registration is cast to this class, so any registered factory has to extend it.
      UrlBasedViewResolverFactory factory = (UrlBasedViewResolverFactory)r.instance();
      // A bean with no resolvable class matches no factory. Several factories can match one bean,
      // and each adds its own resolver.
      if (factory != null && beanClass != null && factory.isMine(bean, beanClass)) result.add(factory.doCreate(bean, model));
    }
    return result;
  }

  /** Whether the bean's class is (or inherits) the factory's view resolver class. */
  protected boolean isMine(SpringBean bean, PsiClass beanClass) {
    // Subclasses can reuse this check for another resolver class by overriding getBeanClass.
    return InheritanceUtil.isInheritor(beanClass, getBeanClass());
  }

  public String getBeanClass() {
    return "org.springframework.web.servlet.view.UrlBasedViewResolver";
  }

  public ViewResolver doCreate(SpringBean bean, SpringModel model) {
    String prefix = SpringPropertyUtils.getPropertyStringValue(bean, "prefix");
    String suffix = SpringPropertyUtils.getPropertyStringValue(bean, "suffix");
    // A missing property becomes the empty string, so with neither property set the view name
    // itself is the web path.
    return new UrlBasedViewResolver(prefix == null ? "" : prefix, suffix == null ? "" : suffix);
  }

  private static final class UrlBasedViewResolver extends ViewResolver {
    private final String myPrefix;
    private final String mySuffix;

    UrlBasedViewResolver(String prefix, String suffix) {
      myPrefix = prefix;
      mySuffix = suffix;
    }

    @Override
    public PsiElement resolveView(String viewName, SpringMVCModel context) {
      // With prefix "/WEB-INF/jsp/", suffix ".jsp" and view "pets", the path looked up in the
      // model's web facet is "/WEB-INF/jsp/pets.jsp".
      WebDirectoryElement element = WebUtil.getWebUtil().findWebDirectoryElement(myPrefix + viewName + mySuffix, context.getWebFacet());
      // Returns the file behind the web element, or null when the path does not exist.
      return element == null ? null : element.getOriginalFile();
    }

    @Override
    public List<LookupElement> getAllViews(SpringMVCModel context) {
      return Collections.emptyList();
    }

    @Override
    public String bindToElement(PsiElement element) {
      return null;
    }

    @Override
    public String handleElementRename(String newElementName) {
      // Renaming to "home.jsp" with suffix ".jsp" gives "home". The prefix is never stripped. A
      // name without the suffix, or any name when the suffix is empty, passes through unchanged.
      return newElementName.endsWith(mySuffix)
             ? newElementName.substring(0, newElementName.length() - mySuffix.length())
             : newElementName;
    }
  }
}
