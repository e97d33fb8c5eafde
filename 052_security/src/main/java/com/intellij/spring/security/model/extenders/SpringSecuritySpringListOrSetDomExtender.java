/*
 * Lets a Spring list or set element in the XML DOM model accept filter-chain child tags, each read
 * as a FilterChain under a fixed namespace key. registerExtensions hands the tag name and type to
 * a private helper, which builds the XmlName and registers it.
 */
package com.intellij.spring.security.model.extenders;

import com.intellij.spring.model.xml.beans.ListOrSet;
import com.intellij.spring.security.model.xml.FilterChain;
import com.intellij.spring.security.model.xml.SpringSecurityDomElement;
import com.intellij.util.xml.XmlName;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;

import org.jetbrains.annotations.NotNull;

public class SpringSecuritySpringListOrSetDomExtender extends DomExtender<ListOrSet> {
  @Override
  public void registerExtensions(@NotNull final ListOrSet springList, @NotNull final DomExtensionsRegistrar registrar) {
    // The list element passed in is not examined, so every list or set element gets this same
    // extension whatever it contains.
    register(registrar, "filter-chain", FilterChain.class);
  }

  private static void register(DomExtensionsRegistrar registrar, String xmlTagName,
                               final Class<? extends SpringSecurityDomElement> domElementClass) {
    // Registered as a collection extension, so any number of filter-chain tags may appear; the
    // namespace key string ties the tag name to the security namespace.
    registrar.registerCollectionChildrenExtension(new XmlName(xmlTagName, "Spring Security namespace key"), domElementClass);
  }
}
