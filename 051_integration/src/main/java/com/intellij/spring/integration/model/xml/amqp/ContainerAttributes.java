package com.intellij.spring.integration.model.xml.amqp;

/**
 * The attributes of an element that makes a listener container.
 */
public interface ContainerAttributes extends ContainerAndTemplateSharedAttributes, ContainerOnlyAttributes {
}
