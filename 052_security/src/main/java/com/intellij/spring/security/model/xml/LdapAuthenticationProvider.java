/*
 * Adds two things to the shared LDAP attributes from LdapCommonElement: a user DN pattern, which
 * may be omitted but not left empty, and a nested password compare child.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface LdapAuthenticationProvider extends LdapCommonElement {

    @NotNull
    @Required(value = false, nonEmpty = true)
    GenericAttributeValue<String> getUserDnPattern();

    @NotNull
    PasswordCompare getPasswordCompare();
}
