/*
 * A property child with a name plus a value or an expression.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NameValue;
import com.intellij.util.xml.ParentScopeProvider;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.Scope;

import org.jetbrains.annotations.NotNull;

public interface PropertySubElement extends SpringIntegrationDomElement {

  /**
   * The required name serves as the element's name, and its scope is the parent element, so
   * duplicate names are checked only among siblings.
   */
  @Required
  @NameValue
  @Scope(ParentScopeProvider.class)
  @NotNull
  GenericAttributeValue<String> getName();

  @NotNull
  GenericAttributeValue<String> getValue();

  @NotNull
  GenericAttributeValue<String> getExpression();

}
