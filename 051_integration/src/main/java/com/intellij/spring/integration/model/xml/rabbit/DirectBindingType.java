package com.intellij.spring.integration.model.xml.rabbit;

/**
 * A binding of a direct exchange.
 */
public interface DirectBindingType extends BindingType {
}
