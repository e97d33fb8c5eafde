/*
 * Persist mode attribute mixed into the JPA outbound adapter and the updating gateway, typed as
 * PersistMode rather than free text.
 */
package com.intellij.spring.integration.model.xml.jpa;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface CommonUpdatingJpaAttributes {

  @NotNull GenericAttributeValue<PersistMode> getPersistMode();

}
