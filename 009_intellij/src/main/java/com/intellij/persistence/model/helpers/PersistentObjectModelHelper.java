package com.intellij.persistence.model.helpers;

import com.intellij.psi.util.PropertyMemberType;

/**
 * Mapping facts of a persistent object.
 */
public interface PersistentObjectModelHelper {
  PropertyMemberType getDefaultAccessMode();
}
