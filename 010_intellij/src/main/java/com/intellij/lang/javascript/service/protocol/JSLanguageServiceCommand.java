package com.intellij.lang.javascript.service.protocol;

/**
 * A command for a language service.
 */
public interface JSLanguageServiceCommand {
}
