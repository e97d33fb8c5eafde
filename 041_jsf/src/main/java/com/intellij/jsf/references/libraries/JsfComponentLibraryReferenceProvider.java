package com.intellij.jsf.references.libraries;

import com.intellij.jsf.references.libraries.beans.XmlAttrValueReferenceProviderBeanInfo;
import com.intellij.jsf.references.libraries.beans.XmlTagValueReferenceProviderBeanInfo;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.Key;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * A JSF component library's reference descriptions: which attribute values (and tag values) of its tags take the
 * references of which provider id (extension com.intellij.jsf.componentLibraryReferenceProvider).
 */
public interface JsfComponentLibraryReferenceProvider {
  ExtensionPointName<JsfComponentLibraryReferenceProvider> EP_NAME = ExtensionPointName.create("com.intellij.jsf.componentLibraryReferenceProvider");

  /** The user data of the description a provider serves, in its processing context. */
  Key<String> USER_DATA = Key.create("jsf.component.library.user.data");

  @NotNull
  Set<XmlTagValueReferenceProviderBeanInfo> getXmlTagValueProviders();

  @NotNull
  Set<XmlAttrValueReferenceProviderBeanInfo> getXmlAttrValueProviders();
}
