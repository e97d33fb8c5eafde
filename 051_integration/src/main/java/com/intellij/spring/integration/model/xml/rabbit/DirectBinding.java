/*
 * Direct binding element whose attributes come from DirectBindingType.
 */
package com.intellij.spring.integration.model.xml.rabbit;

public interface DirectBinding extends DirectBindingType, SpringRabbitDomElement {
}
