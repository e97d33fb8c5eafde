/*
 * Enum of the seven transaction propagation kinds, with REQUIRED first.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet;

/**
 * Transaction propagation kinds.
 */
public enum Propagation {
  REQUIRED, SUPPORTS, MANDATORY, REQUIRES_NEW, NOT_SUPPORTED, NEVER, NESTED
}
