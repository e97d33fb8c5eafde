package com.intellij.spring.integration.model.xml.groovy;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for common behavior of {@code <control-bus>}
 * and {@code <script>} components.
 */
public interface CustomizerType {

	/**
	 * @return Configures an additional override for variable bindings.
	 */
	@RequiredBeanType("org.springframework.scripting.groovy.GroovyObjectCustomizer")
	@Convert(SpringBeanResolveConverter.class)
	@NotNull
	GenericAttributeValue<SpringBeanPointer> getCustomizer();

}
