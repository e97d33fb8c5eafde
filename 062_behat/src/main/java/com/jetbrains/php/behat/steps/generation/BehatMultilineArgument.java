package com.jetbrains.php.behat.steps.generation;

/**
 * The kind of multiline argument a step has: a text block or a table.
 */
public enum BehatMultilineArgument {
  PY_STRING, TABLE
}
