/*
 * Describes the DOM view of an inbound channel adapter element in the XML feed namespace. It holds
 * a required URL, references to a feed fetcher bean and a metadata store bean (neither marked
 * required), a startup flag and a nested poller.
 */
package com.intellij.spring.integration.model.xml.feed;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends SpringIntegrationFeedDomElement, ChannelAdapterDomSpringBean {

  @Override
  @NotNull
  GenericAttributeValue<String> getId();

  @Required
  @NotNull
  GenericAttributeValue<String> getUrl();

  /**
   * Resolved as a Spring bean reference; the bean must be a FeedFetcher.
   */
  @RequiredBeanType("com.sun.syndication.fetcher.FeedFetcher")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getFeedFetcher();

  /**
   * Resolved as a Spring bean reference whose bean must be a MetadataStore.
   */
  @RequiredBeanType("org.springframework.integration.store.MetadataStore")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getMetadataStore();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
  Poller getPoller();
}
