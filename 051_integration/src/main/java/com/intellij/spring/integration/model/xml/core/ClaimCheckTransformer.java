package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

/**
 * The message store is checked as a MessageStore bean. The poller child object exists even
 * when the XML has none.
 */
public interface ClaimCheckTransformer extends InputOutputChannelGroup {
  @NotNull
  @RequiredBeanType("org.springframework.integration.store.MessageStore")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getMessageStore();

  @NotNull
  Poller getPoller();
}
