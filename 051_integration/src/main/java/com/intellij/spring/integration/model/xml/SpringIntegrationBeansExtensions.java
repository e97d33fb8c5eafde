/*
 * Registers with the Spring DOM file description one namespace policy per XML namespace that
 * Spring Integration and Spring Rabbit configuration files use. Each call binds a namespace key
 * string to a namespace URI. DOM element descriptions carry these keys, and
 * SpringIntegrationDynamicDomExtender resolves a key back to its allowed namespaces through
 * getAllowedNamespaces, so the key strings here have to match those keys character for character.
 * The matching XSD files for these URIs are supplied by SpringIntegrationResourceProvider.
 */
package com.intellij.spring.integration.model.xml;

import com.intellij.spring.SpringBeansExtensions;
import com.intellij.spring.SpringDomFileDescription;

import org.jetbrains.annotations.NotNull;

public class SpringIntegrationBeansExtensions implements SpringBeansExtensions {

  public void registerExtensions(@NotNull SpringDomFileDescription usd) {
    // The core namespace. Every Spring Integration module below sits on a sub-path of this URI,
    // except Rabbit.
    usd.registerNamespacePolicy("Spring Integration namespace key", "http://www.springframework.org/schema/integration");
    // The key string is used exactly as written; changing its spelling would detach it from any
    // element description that refers to this key.
    usd.registerNamespacePolicy("Spring Integration AMSQP namespace key", "http://www.springframework.org/schema/integration/amqp");
    usd.registerNamespacePolicy("Spring Integration Event namespace key", "http://www.springframework.org/schema/integration/event");
    usd.registerNamespacePolicy("Spring Integration Feed namespace key", "http://www.springframework.org/schema/integration/feed");
    usd.registerNamespacePolicy("Spring Integration File namespace key", "http://www.springframework.org/schema/integration/file");
    usd.registerNamespacePolicy("Spring Integration Ftp namespace key", "http://www.springframework.org/schema/integration/ftp");
    // Gemfire, like amqp, redis and scripting, only has bundled schemas for versions 2.1 and 2.2
    // in the resource provider.
    usd.registerNamespacePolicy("Spring Integration Gemfire namespace key", "http://www.springframework.org/schema/integration/gemfire");
    usd.registerNamespacePolicy("Spring Integration Groovy namespace key", "http://www.springframework.org/schema/integration/groovy");
    usd.registerNamespacePolicy("Spring Integration Http namespace key", "http://www.springframework.org/schema/integration/http");
    // Httpinvoker is the one module whose bundled schema the resource provider registers for
    // version 2.0 alone.
    usd.registerNamespacePolicy("Spring Integration Http Invoker namespace key", "http://www.springframework.org/schema/integration/httpinvoker");
    usd.registerNamespacePolicy("Spring Integration IP namespace key", "http://www.springframework.org/schema/integration/ip");
    usd.registerNamespacePolicy("Spring Integration Jdbc namespace key", "http://www.springframework.org/schema/integration/jdbc");
    usd.registerNamespacePolicy("Spring Integration Jms namespace key", "http://www.springframework.org/schema/integration/jms");
    usd.registerNamespacePolicy("Spring Integration Jmx namespace key", "http://www.springframework.org/schema/integration/jmx");
    // Jpa and mongodb only have bundled schemas for version 2.2.
    usd.registerNamespacePolicy("Spring Integration Jpa namespace key", "http://www.springframework.org/schema/integration/jpa");
    usd.registerNamespacePolicy("Spring Integration Mail namespace key", "http://www.springframework.org/schema/integration/mail");
    usd.registerNamespacePolicy("Spring Integration Mongodb namespace key", "http://www.springframework.org/schema/integration/mongodb");
    // Rabbit lives outside the integration path and its key has no "Integration" word. Its schemas
    // are mapped separately by registerRabbitNamespaces rather than by RegistrarWorker.
    usd.registerNamespacePolicy("Spring Rabbit namespace key", "http://www.springframework.org/schema/rabbit");
    usd.registerNamespacePolicy("Spring Integration Redis namespace key", "http://www.springframework.org/schema/integration/redis");
    usd.registerNamespacePolicy("Spring Integration Rmi namespace key", "http://www.springframework.org/schema/integration/rmi");
    usd.registerNamespacePolicy("Spring Integration Scripting namespace key", "http://www.springframework.org/schema/integration/scripting");
    usd.registerNamespacePolicy("Spring Integration Security namespace key", "http://www.springframework.org/schema/integration/security");
    usd.registerNamespacePolicy("Spring Integration Sftp namespace key", "http://www.springframework.org/schema/integration/sftp");
    usd.registerNamespacePolicy("Spring Integration Stream namespace key", "http://www.springframework.org/schema/integration/stream");
    usd.registerNamespacePolicy("Spring Integration Twitter namespace key", "http://www.springframework.org/schema/integration/twitter");
    usd.registerNamespacePolicy("Spring Integration WS namespace key", "http://www.springframework.org/schema/integration/ws");
    usd.registerNamespacePolicy("Spring Integration Xml namespace key", "http://www.springframework.org/schema/integration/xml");
    usd.registerNamespacePolicy("Spring Integration Xmpp namespace key", "http://www.springframework.org/schema/integration/xmpp");
  }
}
