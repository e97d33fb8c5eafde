/*
 * Registers three Spring Security XML namespaces with the Spring DOM file description: the core
 * security namespace and the OAuth1 and OAuth2 namespaces. Each registration pairs a key string
 * with its schema URI, and registerExtensions is the single entry point doing all three.
 */
package com.intellij.spring.security.model;

import com.intellij.spring.SpringBeansExtensions;
import com.intellij.spring.SpringDomFileDescription;

import org.jetbrains.annotations.NotNull;

public class SpringSecurityBeansExtensions implements SpringBeansExtensions {

  public void registerExtensions(@NotNull SpringDomFileDescription springDomFileDescription) {
    springDomFileDescription.registerNamespacePolicy("Spring Security namespace key", "http://www.springframework.org/schema/security");
    springDomFileDescription.registerNamespacePolicy("Spring Security OAuth1 namespace key", "http://www.springframework.org/schema/security/oauth");
    springDomFileDescription.registerNamespacePolicy("Spring Security OAuth2 namespace key", "http://www.springframework.org/schema/security/oauth2");
  }

}
