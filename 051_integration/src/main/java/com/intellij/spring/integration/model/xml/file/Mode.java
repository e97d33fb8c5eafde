package com.intellij.spring.integration.model.xml.file;

/**
 * What a file outbound endpoint does where the file exists.
 */
public enum Mode {
  APPEND, REPLACE, FAIL, IGNORE
}
