/*
 * Browser kinds used to tag connected clients and to choose connectors.
 */
package com.jetbrains.browserConnection;

public enum BrowserQualifier {
  CHROME,
  DARTIUM,
  FIREFOX,
  YANDEX
}
