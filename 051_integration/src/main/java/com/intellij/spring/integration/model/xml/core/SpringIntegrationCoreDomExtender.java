/*
 * Lists the thirty top-level elements of the core namespace, each paired with the DOM type that
 * models it; the superclass registers them, in this order, for every beans file.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the core Spring Integration namespace.
 */
public class SpringIntegrationCoreDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationCoreDomExtender() {
    // Each name is qualified by the namespace key that the superclass takes from this marker.
    super(SpringIntegrationDomElement.class);
    addElement("annotation-config", AnnotationConfig.class);
    addElement("application-event-multicaster", ApplicationEventMulticaster.class);
    addElement("chain", Chain.class);
    // Clashes with no AMQP channel element, since each XML name also carries its own namespace
    // key.
    addElement("channel", Channel.class);
    addElement("channel-interceptor", ChannelInterceptor.class);
    // The local name need not match the type's name; the map alone decides which type a tag gets.
    addElement("claim-check-in", ClaimCheckTransformer.class);
    addElement("claim-check-out", ClaimCheckOut.class);
    addElement("control-bus", ControlBus.class);
    addElement("converter", Converter.class);
    addElement("delayer", Delayer.class);
    addElement("enricher", Enricher.class);
    addElement("exception-type-router", ExceptionTypeRouter.class);
    addElement("filter", Filter.class);
    addElement("gateway", Gateway.class);
    addElement("header-enricher", HeaderEnricher.class);
    addElement("inbound-channel-adapter", InboundChannelAdapter.class);
    addElement("logging-channel-adapter", LoggingChannelAdapter.class);
    addElement("map-to-object-transformer", MapToObjectTransformer.class);
    addElement("message-history", MessageHistory.class);
    addElement("outbound-channel-adapter", OutboundChannelAdapter.class);
    // Registered as a Poller, which is itself a bean and may be marked as the default.
    addElement("poller", Poller.class);
    addElement("publish-subscribe-channel", PublishSubscribeChannel.class);
    addElement("publishing-interceptor", PublishingInterceptor.class);
    addElement("resequencer", Resequencer.class);
    addElement("resource-inbound-channel-adapter", ResourceInboundChannelAdapter.class);
    addElement("router", Router.class);
    addElement("selector", Selector.class);
    addElement("splitter", Splitter.class);
    addElement("syslog-to-map-transformer", SyslogToMapTransformer.class);
    // Adding an element needs only another call here, with a DOM type of the core namespace.
    addElement("transaction-synchronization-factory", TransactionSynchronizationFactory.class);
  }
}
