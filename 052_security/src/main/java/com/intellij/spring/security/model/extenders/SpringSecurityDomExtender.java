/*
 * Adds the top-level tags of the Spring Security, OAuth1 and OAuth2 namespaces as collection
 * children of a beans root, so each such tag in a beans file becomes a DOM element of the listed
 * interface. registerExtensions makes one register call per tag. register pairs the tag name with
 * a namespace key in an XmlName and hands the result to the registrar. The set of registrations is
 * the same whatever the beans element holds.
 */
package com.intellij.spring.security.model.extenders;

import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.security.model.xml.*;
import com.intellij.spring.security.model.xml.oauth1.Consumer;
import com.intellij.spring.security.model.xml.oauth1.ConsumerDetailsService;
import com.intellij.spring.security.model.xml.oauth1.Provider;
import com.intellij.spring.security.model.xml.oauth1.ResourceDetailsService;
import com.intellij.spring.security.model.xml.oauth1.TokenServices;
import com.intellij.spring.security.model.xml.oauth1.VerifierServices;
import com.intellij.spring.security.model.xml.oauth2.AuthorizationServer;
import com.intellij.spring.security.model.xml.oauth2.Client;
import com.intellij.spring.security.model.xml.oauth2.ClientDetailsService;
import com.intellij.spring.security.model.xml.oauth2.ResourceServer;
import com.intellij.util.xml.XmlName;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;
import org.jetbrains.annotations.NotNull;

/**
 * The top-level elements of the Spring Security, OAuth1 and OAuth2 namespaces in a beans file.
 */
public class SpringSecurityDomExtender extends DomExtender<Beans> {
  /**
   * These are namespace keys, not namespace URIs: XmlName carries the key, and the DOM layer maps
   * it to the file's namespace. Each key must stay identical wherever the same namespace is meant,
   * or the tags below will not match.
   */
  private static final String SECURITY = "Spring Security namespace key";
  private static final String OAUTH1 = "Spring Security OAuth1 namespace key";
  private static final String OAUTH2 = "Spring Security OAuth2 namespace key";

  @Override
  public void registerExtensions(@NotNull Beans beans, @NotNull DomExtensionsRegistrar registrar) {
    register(registrar, SECURITY, "http", Http.class);
    register(registrar, SECURITY, "global-method-security", GlobalMethodSecurity.class);
    register(registrar, SECURITY, "authentication-manager", AuthenticationManager.class);
    register(registrar, SECURITY, "authentication-provider", AuthenticationProvider.class);
    register(registrar, SECURITY, "user-service", UserService.class);
    register(registrar, SECURITY, "jdbc-user-service", JdbcUserService.class);
    register(registrar, SECURITY, "ldap-user-service", LdapUserService.class);
    register(registrar, SECURITY, "ldap-server", LdapServer.class);
    register(registrar, SECURITY, "ldap-authentication-provider", LdapAuthenticationProvider.class);
    register(registrar, SECURITY, "filter-chain-map", FilterChainMap.class);
    // filter-invocation-definition-source and filter-security-metadata-source are two tag names
    // for one interface, so both read the same way in the model.
    register(registrar, SECURITY, "filter-invocation-definition-source", FilterInvocationDefinitionSource.class);
    register(registrar, SECURITY, "filter-security-metadata-source", FilterInvocationDefinitionSource.class);
    register(registrar, SECURITY, "method-security-metadata-source", MethodSecurityMetadataSource.class);
    register(registrar, SECURITY, "http-firewall", HttpFirewall.class);
    register(registrar, SECURITY, "debug", Debug.class);
    register(registrar, OAUTH1, "consumer", Consumer.class);
    register(registrar, OAUTH1, "provider", Provider.class);
    register(registrar, OAUTH1, "consumer-details-service", ConsumerDetailsService.class);
    register(registrar, OAUTH1, "resource-details-service", ResourceDetailsService.class);
    register(registrar, OAUTH1, "token-services", TokenServices.class);
    register(registrar, OAUTH1, "verifier-services", VerifierServices.class);
    // expression-handler is registered twice, here under OAUTH1 and below under OAUTH2, each with
    // its own interface. The namespace key alone tells the two apart.
    register(registrar, OAUTH1, "expression-handler", com.intellij.spring.security.model.xml.oauth1.ExpressionHandler.class);
    register(registrar, OAUTH2, "authorization-server", AuthorizationServer.class);
    register(registrar, OAUTH2, "resource-server", ResourceServer.class);
    register(registrar, OAUTH2, "client", Client.class);
    register(registrar, OAUTH2, "client-details-service", ClientDetailsService.class);
    register(registrar, OAUTH2, "resource", com.intellij.spring.security.model.xml.oauth2.Resource.class);
    register(registrar, OAUTH2, "expression-handler", com.intellij.spring.security.model.xml.oauth2.ExpressionHandler.class);
  }

  private static void register(DomExtensionsRegistrar registrar, String namespaceKey, String tagName, Class<?> domClass) {
    // A collection-children extension lets the tag repeat under beans, and each occurrence becomes
    // its own element.
    registrar.registerCollectionChildrenExtension(new XmlName(tagName, namespaceKey), domClass);
  }
}
