package com.intellij.spring.integration.model.xml.core;

/**
 * A transaction's isolation level.
 */
public enum Isolation {
  DEFAULT, READ_UNCOMMITTED, READ_COMMITTED, REPEATABLE_READ, SERIALIZABLE
}
