/*
 * Single listener element nested in a listener container, with the attributes from ListenerType.
 */
package com.intellij.spring.integration.model.xml.rabbit;

public interface Listener extends ListenerType, SpringRabbitDomElement {
}
