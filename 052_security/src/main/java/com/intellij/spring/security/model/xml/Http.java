/*
 * Types the Spring Security http element as a Spring bean that can also hold beans. It covers the
 * element's attributes, repeated children such as intercept-url, form-login and logout, and single
 * session-management and access-denied-handler children.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.DomSpringBeanContainer;
import com.intellij.spring.security.model.xml.converters.HttpCreateSessionConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NamedEnum;
import java.util.List;

/**
 * The http element: the web security filter chain (a FilterChainProxy bean), its URL rules, logins and logouts.
 */
public interface Http extends SpringSecurityDomElement, DomSpringBean, DomSpringBeanContainer {
  GenericAttributeValue<String> getName();

  GenericAttributeValue<Security> getSecurity();

  @Convert(HttpCreateSessionConverter.class)
  GenericAttributeValue<CreateSession> getCreateSession();

  GenericAttributeValue<String> getAccessDeniedPage();

  List<InterceptUrl> getInterceptUrls();

  List<FormLogin> getFormLogins();

  List<Logout> getLogouts();

  List<RememberMe> getRememberMes();

  List<UserServiceRefElement> getX509s();

  List<UserServiceRefElement> getOpenidLogins();

  SessionManagement getSessionManagement();

  AccessDeniedHandler getAccessDeniedHandler();

  List<CustomFilter> getCustomFilters();

  /**
   * Only "none" converts for the security attribute.
   */
  enum Security implements NamedEnum {
    NONE("none");

    private final String myValue;

    Security(String value) {
      myValue = value;
    }

    @Override
    public String getValue() {
      return myValue;
    }
  }

  enum CreateSession implements NamedEnum {
    /**
     * The XML values are not the constant names. "ifRequired", for example, maps to IF_REQUIRED
     * through getValue.
     */
    ALWAYS("always"), IF_REQUIRED("ifRequired"), NEVER("never"), STATELESS("stateless");

    private final String myValue;

    CreateSession(String value) {
      myValue = value;
    }

    @Override
    public String getValue() {
      return myValue;
    }
  }
}
