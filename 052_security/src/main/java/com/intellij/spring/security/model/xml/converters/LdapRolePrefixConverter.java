/*
 * Offers the single completion variant "none" for the LDAP role prefix attribute; the same shared
 * immutable list is returned on every call.
 */
package com.intellij.spring.security.model.xml.converters;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.ResolvingConverter;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LdapRolePrefixConverter extends ResolvingConverter.StringConverter {
  private static final List<String> VARIANTS = Collections.singletonList("none");

  @NotNull
  public Collection<? extends String> getVariants(final ConvertContext context) {
    return VARIANTS;
  }
}
