package com.jetbrains.php.behat.steps.generation;

/**
 * No step definition snippet could be made; the message says why.
 */
public class BehatSnippetGenerationException extends Exception {
  public BehatSnippetGenerationException(String message) {
    super(message);
  }

  public BehatSnippetGenerationException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
