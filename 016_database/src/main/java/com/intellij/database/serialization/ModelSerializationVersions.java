package com.intellij.database.serialization;

import org.jetbrains.dekaf.util.Version;

/**
 * The format versions of model files.
 */
public final class ModelSerializationVersions {
  /** The version this exporter writes. */
  public static final Version CURRENT_VERSION = Version.of(1, 0);
}
