package com.intellij.database.serialization;

import com.intellij.dbm.common.DbmModel;
import org.jetbrains.annotations.NotNull;

/**
 * Updates of older models read from files of older format versions. No change that version 2.6 made
 * to what an older model holds is known here, so a model read from an older file stays as it was read.
 */
final class ModelUpdating {
  static void upgradeTo26(@NotNull DbmModel<?, ?> model) {
  }
}
