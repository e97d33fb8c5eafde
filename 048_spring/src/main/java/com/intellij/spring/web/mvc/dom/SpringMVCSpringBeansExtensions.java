/*
 * Registers a namespace policy key that maps to the Spring MVC schema URI, so DOM elements
 * registered under that key resolve in that namespace.
 */
package com.intellij.spring.web.mvc.dom;

import com.intellij.spring.SpringBeansExtensions;
import com.intellij.spring.SpringDomFileDescription;

import org.jetbrains.annotations.NotNull;

public class SpringMVCSpringBeansExtensions implements SpringBeansExtensions {
  public void registerExtensions(@NotNull final SpringDomFileDescription fileDescription) {
    fileDescription.registerNamespacePolicy("Spring MVC namespace key", new String[]{"http://www.springframework.org/schema/mvc"});
  }
}
