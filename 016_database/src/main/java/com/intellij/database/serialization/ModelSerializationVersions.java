package com.intellij.database.serialization;

import org.jetbrains.dekaf.util.Version;

/**
 * The format versions of model files.
 */
public final class ModelSerializationVersions {
  /** The oldest version read: a file without one counts as version 0. */
  public static final Version MIN_VERSION = Version.ZERO;

  /** The version this exporter writes, the newest read (older model files are brought up to 2.6 as they are read). */
  public static final Version CURRENT_VERSION = Version.of(2, 6);
}
