package com.intellij.spring.integration.model.xml.amqp;

/**
 * The attributes of an element that makes a listener container and a template.
 */
public interface ContainerAndTemplateAttributes extends ContainerAttributes, TemplateOnlyAttributes {
}
