/*
 * Models an LDAP server element that is also a Spring bean, shown under the type name "Ldap
 * Server". It holds connection settings, manager credentials, a root and an LDIF location.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.ide.presentation.Presentation;
import com.intellij.spring.model.values.converters.resources.ResourceValueConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Referencing;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

@Presentation(typeName = "Ldap Server")
public interface LdapServer extends DomSpringBean, SpringSecurityDomElement {

    @NotNull
    @Required(value = false, nonEmpty = true)
    GenericAttributeValue<String> getUrl();

    /**
     * Text that cannot be parsed as an Integer yields a null value.
     */
    @NotNull
    GenericAttributeValue<Integer> getPort();

    @NotNull
    GenericAttributeValue<String> getManagerDn();

    @NotNull
    GenericAttributeValue<String> getManagerPassword();

    /**
     * Soft resource references give navigation to the LDIF location while the value stays a plain
     * String.
     */
    @NotNull
    @Referencing(value = ResourceValueConverter.class, soft = true)
    GenericAttributeValue<String> getLdif();

    @NotNull
    GenericAttributeValue<String> getRoot();
}
