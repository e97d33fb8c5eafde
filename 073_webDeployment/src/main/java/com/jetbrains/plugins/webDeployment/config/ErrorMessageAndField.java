package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.util.Pair;

/**
 * A validation message and the name of the input it is about ("HOST", "PORT", …), or null.
 */
public class ErrorMessageAndField extends Pair<String, String> {
  public ErrorMessageAndField(String message, String field) {
    super(message, field);
  }
}
