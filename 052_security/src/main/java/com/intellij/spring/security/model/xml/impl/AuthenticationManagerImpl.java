/*
 * Models an authentication-manager element as a Spring bean whose name falls back to the raw alias
 * text when the superclass yields no name. A rename goes to the alias only when the element has an
 * alias but no id in the XML, and getAliases reports that same alias text, or an empty array when
 * it has none.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.spring.security.model.xml.AuthenticationManager;
import com.intellij.util.ArrayUtil;
import com.intellij.util.xml.DomUtil;

import org.jetbrains.annotations.NotNull;

@ModelVersion(SpringSecurityVersion.SpringSecurity_2_0)
public abstract class AuthenticationManagerImpl extends DomSpringBeanImpl implements AuthenticationManager{
  public String getBeanName() {
    String beanName = super.getBeanName();
    if (beanName != null) return beanName;
    return getAlias().getRawText();
  }

  public void setName(final @NotNull String newName) {
    // When both id and alias are present, or neither is, the rename goes through the superclass
    // instead.
    if (!DomUtil.hasXml(getId()) && DomUtil.hasXml(getAlias())) {
      getAlias().setStringValue(newName);
    }
    else {
      super.setName(newName);
    }
  }

  @NotNull
  public String[] getAliases() {
    final String s = getAlias().getRawText();
    return s == null ? ArrayUtil.EMPTY_STRING_ARRAY : new String[]{s};
  }

  @NotNull
  public String getClassName() {
    return "org.springframework.security.authentication.AuthenticationManager";
  }

}
