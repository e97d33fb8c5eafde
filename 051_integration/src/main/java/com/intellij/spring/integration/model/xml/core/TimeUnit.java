package com.intellij.spring.integration.model.xml.core;

/**
 * The time unit of a poller's fixed delay or rate.
 */
public enum TimeUnit {
  NANOSECONDS, MICROSECONDS, MILLISECONDS, SECONDS, MINUTES, HOURS, DAYS
}
