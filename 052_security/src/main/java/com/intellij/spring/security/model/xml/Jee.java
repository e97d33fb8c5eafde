/*
 * Models the Jee element of the Spring Security XML DOM, tagged with the SpringSecurity_3_1 model
 * version, holding a required list of mappable roles and a reference to a user details service
 * bean.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.spring.security.model.xml.converters.SpringSecurityRolesConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@ModelVersion(value = SpringSecurityVersion.SpringSecurity_3_1)
public interface Jee extends SpringSecurityDomElement {

    /**
     * Required causes a missing attribute to be reported, and SpringSecurityRolesConverter turns
     * the attribute text into a list of role strings.
     */
    @NotNull
    @Required
    @Convert(SpringSecurityRolesConverter.class)
    GenericAttributeValue<List<String>> getMappableRoles();

    @NotNull
    @RequiredBeanType({"org.springframework.security.core.userdetails.UserDetailsService",
                       "org.springframework.security.userdetails.UserDetailsService"})
    @Convert(SpringBeanResolveConverter.class)
    GenericAttributeValue<SpringBeanPointer> getUserServiceRef();

}
