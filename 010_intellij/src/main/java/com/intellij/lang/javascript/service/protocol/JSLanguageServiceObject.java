package com.intellij.lang.javascript.service.protocol;

/**
 * What is sent to a language service for a command: written out as JSON.
 */
public interface JSLanguageServiceObject {
}
