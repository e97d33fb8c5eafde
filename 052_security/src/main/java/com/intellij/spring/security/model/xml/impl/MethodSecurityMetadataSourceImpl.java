/*
 * Models a method-security-metadata-source element as a bean named by the raw text of its id, with
 * a fixed class name.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.MethodSecurityMetadataSource;

import org.jetbrains.annotations.NotNull;

public abstract class MethodSecurityMetadataSourceImpl extends DomSpringBeanImpl implements MethodSecurityMetadataSource {

  public String getBeanName() {
    return getId().getRawText();
  }

  public void setName(final @NotNull String newName) {
    // A rename is ignored when the id has no text, so a missing id is never created here.
    if (getBeanName() != null) {
      getId().setStringValue(newName);
    }
  }

  @NotNull
  public String getClassName() {
    return "org.springframework.security.access.SecurityMetadataSource";
  }
}
