/*
 * Queue arguments child that acts both as a Spring bean and as a map element.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.model.xml.DomSpringBean;

public interface QueueArguments extends DomSpringBean, MapType, SpringRabbitDomElement {
}
