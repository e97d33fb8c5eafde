package com.intellij.spring.integration.model.xml.core;

/**
 * The level a logging channel adapter logs at.
 */
public enum Level {
  FATAL, ERROR, WARN, INFO, DEBUG, TRACE
}
