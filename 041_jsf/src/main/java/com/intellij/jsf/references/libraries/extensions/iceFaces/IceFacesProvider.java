/*
 * Gives attribute-value reference providers for the single namespace in NAMESPACES, read from one
 * XML resource next to this class. No tag-value providers are offered.
 */
package com.intellij.jsf.references.libraries.extensions.iceFaces;

import com.intellij.jsf.references.libraries.JsfComponentLibraryReferenceProvider;
import com.intellij.jsf.references.libraries.beans.JsfLoadHelper;
import com.intellij.jsf.references.libraries.beans.XmlAttrValueReferenceProviderBeanInfo;
import com.intellij.jsf.references.libraries.beans.XmlTagValueReferenceProviderBeanInfo;

import java.net.URL;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class IceFacesProvider implements JsfComponentLibraryReferenceProvider {

    public static String[] NAMESPACES = new String[]{"http://www.icesoft.com/icefaces/component"};

    /**
     * Loaded during class initialization, so the resource is read only once and shared by all
     * callers of getXmlAttrValueProviders.
     */
    private static final Set<XmlAttrValueReferenceProviderBeanInfo> ATTRIBUTES =
      JsfLoadHelper.getAttributes(getUrl("icefaces-1-8-1.xml"));

    @Override
    @NotNull
    public Set<XmlTagValueReferenceProviderBeanInfo> getXmlTagValueProviders() {
        // Collections.emptySet is immutable, so callers cannot add providers to it.
        return Collections.emptySet();
    }

    @Override
    @NotNull
    public Set<XmlAttrValueReferenceProviderBeanInfo> getXmlAttrValueProviders() {
        return ATTRIBUTES;
    }

    /**
     * The resource name is relative to this class's package.
     */
    private static URL getUrl(final String res) {
        return IceFacesProvider.class.getResource(res);
    }
}
