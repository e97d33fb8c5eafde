/*
 * Models a method interception element that is both a security DOM element and a Spring bean,
 * pointing at an access decision manager bean and holding its protect children.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface InterceptMethods extends SpringSecurityDomElement, DomSpringBean {

    @NotNull
    @Convert(SpringBeanResolveConverter.class)
    @RequiredBeanType({"org.springframework.security.AccessDecisionManager",
                       "org.springframework.security.access.AccessDecisionManager"})
    GenericAttributeValue<SpringBeanPointer> getAccessDecisionManagerRef();

    /**
     * Returns the Protect children in document order, and the list is empty rather than null when
     * there are none.
     */
    @NotNull
    List<Protect> getProtects();
}
