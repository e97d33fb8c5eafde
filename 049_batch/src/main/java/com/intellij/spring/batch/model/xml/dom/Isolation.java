/*
 * Enum of the five transaction isolation levels, with DEFAULT first.
 */
package com.intellij.spring.batch.model.xml.dom;

/**
 * Transaction isolation levels.
 */
public enum Isolation {
  DEFAULT, READ_UNCOMMITTED, READ_COMMITTED, REPEATABLE_READ, SERIALIZABLE
}
