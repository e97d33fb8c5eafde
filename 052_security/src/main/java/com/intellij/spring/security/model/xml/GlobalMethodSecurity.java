/*
 * Types the global-method-security element as a Spring bean, with pre/post-annotations and mode
 * attributes, a pre/post annotation handling child and repeated protect-pointcut children.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NamedEnum;
import java.util.List;

/**
 * The global-method-security element: how secured methods are found and checked.
 */
public interface GlobalMethodSecurity extends SpringSecurityDomElement, DomSpringBean {
  GenericAttributeValue<PrePostAnnotations> getPrePostAnnotations();

  GenericAttributeValue<Mode> getMode();

  SpringSecurityDomElement getPrePostAnnotationHandling();

  List<ProtectPointcut> getProtectPointcuts();

  /**
   * NamedEnum matches attribute text against getValue, so "proxy" and "aspectj" map to PROXY and
   * ASPECTJ. Any other text does not convert.
   */
  enum Mode implements NamedEnum {
    PROXY("proxy"), ASPECTJ("aspectj");

    private final String myValue;

    Mode(String value) {
      myValue = value;
    }

    @Override
    public String getValue() {
      return myValue;
    }
  }
}
