package com.intellij.spring.integration.model.xml.groovy;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for {@code <variable>} component.
 */
public interface Variable extends SpringIntegrationGroovyDomElement {

	/**
	 * @return The name of the variable binding.
	 */	
	@NotNull
	GenericAttributeValue<String> getName();

	/**
	 * @return The value of the variable.
	 */	
	@NotNull
	GenericAttributeValue<String> getValue();

	/**
	 * @return Reference to a bean used as the value of the variable.
	 */
	@Convert(SpringBeanResolveConverter.class)
	@NotNull
	GenericAttributeValue<SpringBeanPointer> getRef();

}
