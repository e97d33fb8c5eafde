/*
 * Models an LDAP user service element, a Spring bean shown as "Ldap User Service", that reuses
 * every LdapCommonElement attribute and adds a cache reference.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.ide.presentation.Presentation;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@Presentation(typeName = "Ldap User Service")
public interface LdapUserService extends LdapCommonElement, DomSpringBean {

    /**
     * A bean of either listed UserCache type is accepted for the reference.
     */
    @NotNull
    @Convert(SpringBeanResolveConverter.class)
    @RequiredBeanType({"org.springframework.security.providers.dao.UserCache",
                       "org.springframework.security.core.userdetails.UserCache"})
    GenericAttributeValue<SpringBeanPointer> getCacheRef();
}
