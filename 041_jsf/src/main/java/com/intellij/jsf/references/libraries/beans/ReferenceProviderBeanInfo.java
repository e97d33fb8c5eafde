/*
 * Holds one reference-provider binding for XML tags: the provider id, optional user data, and a
 * tag pattern built from comma-separated tag names and namespaces. Subclasses call the protected
 * constructor, which builds the pattern once.
 */
package com.intellij.jsf.references.libraries.beans;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.StandardPatterns;
import com.intellij.patterns.XmlPatterns;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ReferenceProviderBeanInfo {

    private final String myReferenceProviderId;
    @Nullable
    private final String myUserData;
    public final ElementPattern<XmlTag> tagPattern;

    protected ReferenceProviderBeanInfo(String namespace, String tagName, String referenceProviderId, @Nullable String userData) {
        myReferenceProviderId = referenceProviderId;
        myUserData = userData;
        // A tag matches when its local name is any listed name and its namespace is any listed
        // namespace; tagName "a, b" allows local names a and b.
        tagPattern =
            XmlPatterns.xmlTag().withLocalName(StandardPatterns.string().oneOf(splitDelimitedStrings(tagName)))
                .withNamespace(splitDelimitedStrings(namespace));

    }

    @NotNull
    public String getReferenceProviderId() {
        return myReferenceProviderId;
    }

    @Nullable
    public String getUserData() {
        return myUserData;
    }

    protected static String[] splitDelimitedStrings(@NotNull String str) {
        // Splits on commas, trims each piece and drops empty ones, so " x, ,y " gives ["x", "y"].
        final List<String> names = ContainerUtil.mapNotNull(StringUtil.split(str, ","), new Function<String, String>() {
            @Override
            @Nullable
            public String fun(String s) {
                final String name = s.trim();
                return StringUtil.isEmpty(name) ? null : name;
            }
        });
        return ArrayUtil.toStringArray(names);
    }
}
