/*
 * Shared attributes for the MongoDB inbound and outbound adapters: how to reach the database
 * (factory or template), which collection to use, by name or by expression, an optional converter
 * bean, and startup.
 */
package com.intellij.spring.integration.model.xml.mongodb;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface MongodbAdapterType extends ChannelAdapterDomSpringBean {

  /**
   * Each bean reference here resolves through the bean converter and only matches beans of the
   * type named in its annotation.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.data.mongodb.MongoDbFactory")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getMongodbFactory();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.data.mongodb.core.MongoTemplate")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getMongoTemplate();

  @NotNull
  GenericAttributeValue<String> getCollectionName();

  @NotNull
  GenericAttributeValue<String> getCollectionNameExpression();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.data.mongodb.core.convert.MongoConverter")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getMongoConverter();

  @NotNull 
  GenericAttributeValue<Boolean> getAutoStartup();

}
