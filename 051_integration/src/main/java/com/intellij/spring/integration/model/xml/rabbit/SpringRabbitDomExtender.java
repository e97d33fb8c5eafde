/*
 * Registers the Rabbit namespace's eleven top-level elements: infrastructure, exchanges, queues
 * and the template. The constructor hands the namespace marker to the base class, then pairs each
 * tag with its same-package interface.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Rabbit namespace.
 */
public class SpringRabbitDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringRabbitDomExtender() {
    super(SpringRabbitDomElement.class);
    addElement("admin", Admin.class);
    addElement("connection-factory", ConnectionFactory.class);
    // Each exchange kind has its own tag and its own interface.
    addElement("direct-exchange", DirectExchange.class);
    addElement("fanout-exchange", FanoutExchange.class);
    addElement("federated-exchange", FederatedExchange.class);
    addElement("headers-exchange", HeadersExchange.class);
    addElement("listener-container", ListenerContainer.class);
    addElement("queue", Queue.class);
    // Queue arguments can stand at the top level, apart from any queue.
    addElement("queue-arguments", QueueArguments.class);
    addElement("template", Template.class);
    addElement("topic-exchange", TopicExchange.class);
  }
}
