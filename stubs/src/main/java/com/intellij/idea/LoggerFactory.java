// Stand-in for the host's logger factory: the plain loggers.
package com.intellij.idea;

import com.intellij.openapi.diagnostic.Logger;

public class LoggerFactory implements Logger.Factory {
  @Override
  public Logger getLoggerInstance(String category) {
    return Logger.getInstance(category);
  }
}
