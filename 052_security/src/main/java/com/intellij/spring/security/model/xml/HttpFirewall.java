/*
 * Models a firewall element that is itself a Spring bean through DomSpringBean, tagged with the
 * SpringSecurity_2_0_6 model version, and exposes a single ref attribute.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@ModelVersion(value = SpringSecurityVersion.SpringSecurity_2_0_6)
public interface HttpFirewall extends SpringSecurityDomElement, DomSpringBean {

    /**
     * The ref value resolves to a bean pointer, and a bean of either listed HttpFirewall type
     * passes the type check.
     */
    @NotNull
    @Convert(SpringBeanResolveConverter.class)
    @RequiredBeanType({"org.springframework.security.firewall.HttpFirewall",
                       "org.springframework.security.web.firewall.HttpFirewall"})
    GenericAttributeValue<SpringBeanPointer> getRef();
}
