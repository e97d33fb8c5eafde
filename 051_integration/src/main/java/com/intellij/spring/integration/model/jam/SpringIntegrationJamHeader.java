/*
 * Wraps a method parameter and reads the header name given in the value of its Header annotation.
 */
package com.intellij.spring.integration.model.jam;

import com.intellij.jam.JamElement;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamParameterMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.psi.PsiParameter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpringIntegrationJamHeader implements JamElement {
  private static final JamAnnotationMeta ANNO_META = new JamAnnotationMeta("org.springframework.integration.annotation.Header");

  /**
   * This parameter meta adds no annotation, unlike the method metas of the endpoint classes.
   */
  public static final JamParameterMeta<SpringIntegrationJamHeader> META = new JamParameterMeta<SpringIntegrationJamHeader>(SpringIntegrationJamHeader.class);

  private final PsiParameter myParameter;

  /**
   * Unlike the channel attributes, this meta has no converter, so the value stays a plain string.
   */
  private final JamStringAttributeMeta.Single<String> VALUE_ATTR = JamAttributeMeta.singleString("value");

  public SpringIntegrationJamHeader(PsiParameter parameter) {
    myParameter = parameter;
  }

  /**
   * Looks up the value attribute on the wrapped parameter. The cast assumes the lookup is
   * non-null, and the string value itself may be null.
   */
  @Nullable
  public String getName() {
    //noinspection ConstantConditions
    return ((JamStringAttributeElement<String>)ANNO_META.getAttribute(getPsiElement(), VALUE_ATTR)).getStringValue();
  }

  @NotNull
  public PsiParameter getPsiElement() {
    return myParameter;
  }
}
