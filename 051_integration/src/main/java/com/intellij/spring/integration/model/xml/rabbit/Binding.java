/*
 * Binding element carrying the queue, exchange and arguments attributes declared in BindingType.
 */
package com.intellij.spring.integration.model.xml.rabbit;

public interface Binding extends BindingType, SpringRabbitDomElement {
}
