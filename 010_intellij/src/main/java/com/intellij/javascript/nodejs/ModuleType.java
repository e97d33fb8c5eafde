package com.intellij.javascript.nodejs;

/**
 * Where a found Node.js module lies.
 */
public enum ModuleType {
  /** A folder of a node_modules directory. */
  NODE_MODULES_DIR
}
