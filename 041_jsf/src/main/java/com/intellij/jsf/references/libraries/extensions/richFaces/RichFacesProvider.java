/*
 * Supplies attribute-value reference providers for the four namespaces in NAMESPACES, loaded from
 * two XML resources stored beside this class. It offers no tag-value providers.
 */
package com.intellij.jsf.references.libraries.extensions.richFaces;

import com.intellij.jsf.references.libraries.JsfComponentLibraryReferenceProvider;
import com.intellij.jsf.references.libraries.beans.JsfLoadHelper;
import com.intellij.jsf.references.libraries.beans.XmlAttrValueReferenceProviderBeanInfo;
import com.intellij.jsf.references.libraries.beans.XmlTagValueReferenceProviderBeanInfo;

import java.net.URL;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class RichFacesProvider implements JsfComponentLibraryReferenceProvider {

    public static String[] NAMESPACES = new String[]{
      "http://richfaces.org/rich",
      "http://richfaces.ajax4jsf.org/rich",
      "http://richfaces.org/a4j",
      "https://ajax4jsf.dev.java.net/ajax"
    };

    /**
     * Both resource URLs are passed to a single getAttributes call; the set is built once at class
     * initialization and returned unchanged by getXmlAttrValueProviders.
     */
    private static final Set<XmlAttrValueReferenceProviderBeanInfo> ATTRIBUTES =
      JsfLoadHelper.getAttributes(getUrl("rich_4_4_2.xml"), getUrl("a4j_4_4_2.xml"));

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
     * The name is resolved relative to this class's package, and Class.getResource returns null if
     * the resource is absent.
     */
    private static URL getUrl(final String res) {
        return RichFacesProvider.class.getResource(res);
    }
}
