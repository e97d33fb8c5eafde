/*
 * Supplies one implicit AccessDecisionManager bean to a local XML Spring model whose file declares
 * an http or global-method-security element. accepts first filters the models, and
 * getImplicitBeans then builds the bean set, which is empty in every other case.
 */
package com.intellij.spring.security.model;

import com.intellij.openapi.module.Module;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.contexts.model.LocalXmlModel;
import com.intellij.spring.model.SpringImplicitBeansProviderBase;
import com.intellij.spring.model.jam.stereotype.CustomSpringComponent;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.security.model.xml.GlobalMethodSecurity;
import com.intellij.spring.security.model.xml.Http;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SpringSecurityImplicitBeansProvider extends SpringImplicitBeansProviderBase {

  /**
   * Name given to the implicit bean, built from a manager class name plus a #0 suffix.
   */
  private static final String DEFAULT_ACCESS_DECISION_MANAGER_BEAN_NAME = "org.springframework.security.access.vote.AffirmativeBased#0";

  protected boolean accepts(@NotNull CommonSpringModel springModel, @NotNull final Module module) {
    // Only local XML models qualify, and only when the AccessDecisionManager interface resolves in
    // the module, so modules without Spring Security get no bean.
    return springModel instanceof LocalXmlModel && findClass(module, "org.springframework.security.access.AccessDecisionManager") != null;
  }

  protected Collection<CustomSpringComponent> getImplicitBeans(@NotNull final CommonSpringModel model, @NotNull final Module module) {
    final LocalXmlModel localXmlModel = (LocalXmlModel)model;
    final DomFileElement<Beans> root = localXmlModel.getRoot();
    // A model with no root file yields no beans.
    if (root == null) return Collections.emptySet();

    // Either element is enough; having both still gives a single bean.
    final boolean createAccessDecisionManager = findBean(root, Http.class) || findBean(root, GlobalMethodSecurity.class);

    if (!createAccessDecisionManager) return Collections.emptySet();

    // Capacity 1, since at most one bean is added.
    final Set<CustomSpringComponent> custom = new HashSet<CustomSpringComponent>(1);
    // The bean is typed as the AccessDecisionManager interface and registered under the default
    // name.
    addImplicitBean(custom, module, "org.springframework.security.access.AccessDecisionManager", DEFAULT_ACCESS_DECISION_MANAGER_BEAN_NAME);

    return custom;
  }

  /**
   * True when the root beans element has at least one defined child tag of the given DOM type.
   */
  private static boolean findBean(DomFileElement<Beans> root, Class<? extends DomElement> beanClazz) {
    return !DomUtil.getDefinedChildrenOfType(root.getRootElement(), beanClazz, true, false).isEmpty();
  }
}
