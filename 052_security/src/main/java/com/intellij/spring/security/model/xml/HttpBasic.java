/*
 * Describes the attributes of an HTTP basic authentication element in the IntelliJ DOM model of
 * Spring Security XML, tagged with the SpringSecurity_3_0 model version. Both attributes hold bean
 * names that SpringBeanResolveConverter resolves into SpringBeanPointer values, and
 * RequiredBeanType limits which beans can match.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@ModelVersion(value = SpringSecurityVersion.SpringSecurity_3_0)
public interface HttpBasic extends SpringSecurityDomElement {

    @NotNull
    @Convert(SpringBeanResolveConverter.class)
    @RequiredBeanType("org.springframework.security.authentication.AuthenticationDetailsSource")
    GenericAttributeValue<SpringBeanPointer> getAuthenticationDetailsSourceRef();

    /**
     * A bean of any of the three listed entry point types is accepted, so references to any of
     * these class names resolve.
     */
    @NotNull
    @Convert(SpringBeanResolveConverter.class)
    @RequiredBeanType({"org.springframework.security.web.AuthenticationEntryPoint",
                       "org.springframework.security.ui.webapp.AuthenticationEntryPoint",
                       "org.springframework.security.ui.AuthenticationEntryPoint"})
    GenericAttributeValue<SpringBeanPointer> getEntryPointRef();
}
