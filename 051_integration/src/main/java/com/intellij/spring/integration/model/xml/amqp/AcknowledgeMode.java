package com.intellij.spring.integration.model.xml.amqp;

/**
 * How a listener container acknowledges messages.
 */
public enum AcknowledgeMode {
  NONE, MANUAL, AUTO
}
