package com.intellij.lang.javascript.service.protocol;

import org.jetbrains.annotations.NotNull;

/**
 * A command that is sent as one object, whatever was sent before.
 */
public interface JSLanguageServiceSimpleCommand extends JSLanguageServiceCommand {
  @NotNull
  JSLanguageServiceObject toSerializableObject();
}
