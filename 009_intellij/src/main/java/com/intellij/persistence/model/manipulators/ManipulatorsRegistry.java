package com.intellij.persistence.model.manipulators;

/**
 * The manipulators of persistence model elements; with no persistence model loaded it has none.
 */
public class ManipulatorsRegistry {
  public <T> T getManipulator(Object element, Class<T> manipulatorClass) {
    return null;
  }
}
