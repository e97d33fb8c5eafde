package com.intellij.database.serialization;

import com.intellij.database.model.basic.BasicModModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.dekaf.util.Version;

/**
 * Conversions of model files of older format versions, made on the memory form before a model is built of it and on the
 * model built. No change of the format between the versions read is known here, so there is none to make:
 * the memory form (its version too) and the model stay as they were read.
 */
final class ModelConverters {
  void convertMem(@NotNull ModelMem modelMem) {
  }

  void convertModel(@NotNull BasicModModel model, @NotNull Version formatVersion) {
  }
}
