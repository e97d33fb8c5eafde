package com.intellij.sql.psi.impl;

/**
 * The transition row a trigger's correlation name stands for: the row after the change (NEW) or before it (OLD).
 */
public enum TriggerCorrelationKind {
  NEW, OLD
}
