package com.intellij.lang.javascript.service;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceSimpleCommand;

/**
 * A query whose result stays good until the service's state changes. Equal commands share the
 * result, so implementations compare by what they ask.
 */
public interface JSLanguageServiceCacheableCommand extends JSLanguageServiceSimpleCommand {
}
