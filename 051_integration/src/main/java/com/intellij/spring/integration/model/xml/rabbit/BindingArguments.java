package com.intellij.spring.integration.model.xml.rabbit;

/**
 * The arguments of a binding.
 */
public interface BindingArguments extends MapType, SpringRabbitDomElement {
}
