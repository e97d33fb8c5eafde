/*
 * Marker element that takes only the input/output channel attributes it inherits.
 */
package com.intellij.spring.integration.model.xml.core;

public interface SyslogToMapTransformer extends InputOutputChannelGroup {

}
