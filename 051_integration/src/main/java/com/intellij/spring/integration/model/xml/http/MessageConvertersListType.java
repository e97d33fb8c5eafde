package com.intellij.spring.integration.model.xml.http;

import com.intellij.spring.model.converters.SpringBeanListConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for common behavior of {@code <inbound-channel-adapter>},
 * {@code <inbound-gateway>}, {@code <outbound-channel-adapter>}
 * and {@code <outbound-gateway>} components.
 * Contains common property for setting all supported message converters.
 */
public interface MessageConvertersListType {

	/**
	 * @return List of HttpMessageConverter implementations.
	 */	
	@RequiredBeanType("org.springframework.http.converter.HttpMessageConverter")
	@Convert(SpringBeanListConverter.class)
	@NotNull
	GenericAttributeValue<List<SpringBeanPointer>> getMessageConverters();

}
