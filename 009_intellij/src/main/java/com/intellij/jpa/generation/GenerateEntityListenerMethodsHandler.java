/*
 * Builds the source text of seven empty listener methods, one per JPA lifecycle annotation, for
 * the base handler to insert. The class argument is not consulted, so every listener gets the same
 * text.
 */
package com.intellij.jpa.generation;

import com.intellij.codeInsight.generation.GenerateJavaeeMemberHandlerBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiClass;

/**
 * Adds the entity lifecycle callbacks of an entity listener, one method per callback annotation.
 */
public class GenerateEntityListenerMethodsHandler extends GenerateJavaeeMemberHandlerBase {
  private static final String[] CALLBACKS = {"PrePersist", "PostPersist", "PreUpdate", "PostUpdate", "PreRemove", "PostRemove", "PostLoad"};

  protected String getMembersText(PsiClass aClass) {
    StringBuilder result = new StringBuilder();
    for (String callback : CALLBACKS) {
      // For PostLoad this appends the line @javax.persistence.PostLoad, then public void
      // postLoad(Object entity) with an empty body, each line indented two spaces.
      result.append("  @javax.persistence.").append(callback).append('\n')
        .append("  public void ").append(StringUtil.decapitalize(callback)).append("(Object entity) {\n")
        .append("  }\n");
    }
    return result.toString();
  }
}
