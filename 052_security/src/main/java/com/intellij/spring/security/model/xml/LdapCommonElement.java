/*
 * Gathers the LDAP attributes shared by the provider and user service elements, which both extend
 * this interface and so get the same resolution and checks. Bean references resolve through
 * SpringBeanResolveConverter against the listed types. Several attributes are optional but must be
 * non-empty when written.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.psi.impl.beanProperties.BeanProperty;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.spring.security.model.xml.converters.LdapRolePrefixConverter;
import com.intellij.spring.security.model.xml.converters.SaltSourceUserPropertyConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface LdapCommonElement extends SpringSecurityDomElement {

    @NotNull
    @Convert(SpringBeanResolveConverter.class)
    @RequiredBeanType("org.springframework.ldap.core.support.LdapContextSource")
    GenericAttributeValue<SpringBeanPointer> getServerRef();

    @NotNull
    GenericAttributeValue<String> getUserSearchFilter();

    @NotNull
    GenericAttributeValue<String> getUserSearchBase();

    @NotNull
    @Required(value = false, nonEmpty = true)
    GenericAttributeValue<String> getGroupSearchFilter();

    @NotNull
    GenericAttributeValue<String> getGroupSearchBase();

    /**
     * Soft conversion resolves the value to a BeanProperty through
     * SaltSourceUserPropertyConverter, and a value that fails to resolve is not reported as an
     * error.
     */
    @NotNull
    @Required(value = false, nonEmpty = true)
    @Convert(value = SaltSourceUserPropertyConverter.class, soft = true)
    GenericAttributeValue<BeanProperty> getGroupRoleAttribute();

    /**
     * The value stays a String but is checked by LdapRolePrefixConverter.
     */
    @NotNull
    @Required(value = false, nonEmpty = true)
    @Convert(value = LdapRolePrefixConverter.class)
    GenericAttributeValue<String> getRolePrefix();

    @NotNull
    GenericAttributeValue<UserDetailsClass> getUserDetailsClass();

    /**
     * This is the only attribute here with its own model version tag, SpringSecurity_3_0.
     */
    @NotNull
    @ModelVersion(SpringSecurityVersion.SpringSecurity_3_0)
    @Convert(SpringBeanResolveConverter.class)
    @RequiredBeanType("org.springframework.security.ldap.userdetails.UserDetailsContextMapper")
    GenericAttributeValue<SpringBeanPointer> getUserContextMapperRef();

}
