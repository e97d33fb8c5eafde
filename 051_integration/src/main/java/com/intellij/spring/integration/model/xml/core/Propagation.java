/*
 * Transaction propagation modes; no separate XML text, unlike NamedEnum types.
 */
package com.intellij.spring.integration.model.xml.core;

/**
 * A transaction's propagation.
 */
public enum Propagation {
  REQUIRED, SUPPORTS, MANDATORY, REQUIRES_NEW, NOT_SUPPORTED, NEVER, NESTED
}
