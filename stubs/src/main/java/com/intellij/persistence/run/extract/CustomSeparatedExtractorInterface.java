// Stand-in for the database plug-in's separated-values export settings: plain.
package com.intellij.persistence.run.extract;

public interface CustomSeparatedExtractorInterface {
  default void copyFrom(CustomSeparatedExtractorInterface other) {
  }
}
