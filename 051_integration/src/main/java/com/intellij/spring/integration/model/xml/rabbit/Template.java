/*
 * Template element with only the shared endpoint bean attributes.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;

public interface Template extends EndpointDomBean, SpringRabbitDomElement {
}
