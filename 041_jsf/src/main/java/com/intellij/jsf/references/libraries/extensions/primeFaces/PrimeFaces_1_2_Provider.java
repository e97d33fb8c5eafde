/*
 * Supplies attribute-value reference providers for the two namespaces in NAMESPACES, taken from
 * two XML resources that sit beside this class. Tag-value providers are never offered.
 */
package com.intellij.jsf.references.libraries.extensions.primeFaces;

import com.intellij.jsf.references.libraries.JsfComponentLibraryReferenceProvider;
import com.intellij.jsf.references.libraries.beans.JsfLoadHelper;
import com.intellij.jsf.references.libraries.beans.XmlAttrValueReferenceProviderBeanInfo;
import com.intellij.jsf.references.libraries.beans.XmlTagValueReferenceProviderBeanInfo;

import java.net.URL;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PrimeFaces_1_2_Provider implements JsfComponentLibraryReferenceProvider {

    public static String[] NAMESPACES = new String[]{"http://primefaces.prime.com.tr/ui", "http://primefaces.prime.com.tr/touch"};

    /**
     * Both resource URLs go to one getAttributes call, and the resulting set is built once at
     * class initialization and shared by every caller.
     */
    private static final Set<XmlAttrValueReferenceProviderBeanInfo> ATTRIBUTES =
      JsfLoadHelper.getAttributes(getUrl("primefaces-p.xml"), getUrl("primefaces-i.xml"));

    @Override
    @NotNull
    public Set<XmlTagValueReferenceProviderBeanInfo> getXmlTagValueProviders() {
        // Collections.emptySet is immutable, so callers cannot add to it.
        return Collections.emptySet();
    }

    @Override
    @NotNull
    public Set<XmlAttrValueReferenceProviderBeanInfo> getXmlAttrValueProviders() {
        return ATTRIBUTES;
    }

    /**
     * Resolved relative to this class's package; Class.getResource returns null for a missing
     * resource.
     */
    private static URL getUrl(final String res) {
        return PrimeFaces_1_2_Provider.class.getResource(res);
    }
}
