/*
 * Models the MongoDB inbound adapter: the shared MongoDB adapter attributes plus a poller, a query
 * given as text or as an expression, the entity class and a single-result flag.
 */
package com.intellij.spring.integration.model.xml.mongodb;

import com.intellij.psi.PsiClass;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends SpringIntegrationMongodbDomElement, MongodbAdapterType {

  @NotNull 
  Poller getPoller();

  @NotNull 
  GenericAttributeValue<String> getQuery();

  @NotNull 
  GenericAttributeValue<String> getQueryExpression();

  @NotNull
  GenericAttributeValue<PsiClass> getEntityClass();

  @NotNull 
  GenericAttributeValue<Boolean> getExpectSingleResult();
}
