package com.intellij.lang.javascript.service;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceSimpleCommand;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What a queue remembers of the state it sent to its service. It turns a command into the object to
 * send, or null when the service needs nothing; by default a simple command sends its object.
 */
public abstract class JSLanguageServiceDefaultCacheData {
  @Nullable
  public JSLanguageServiceObject updateCacheAndGetServiceObject(@NotNull JSLanguageServiceCommand input) {
    return input instanceof JSLanguageServiceSimpleCommand ? ((JSLanguageServiceSimpleCommand)input).toSerializableObject() : null;
  }

  public abstract void clear();

  public abstract void dispose();
}
