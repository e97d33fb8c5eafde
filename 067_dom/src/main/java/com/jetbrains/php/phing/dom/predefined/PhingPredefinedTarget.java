/*
 * Describes a target element of a Phing project: its name, its depends text (which goes through
 * the target reference converter), and the phing tasks nested in it.
 */
package com.jetbrains.php.phing.dom.predefined;

import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomTargetReferenceConverter;

import java.util.List;

public interface PhingPredefinedTarget extends PhingPredefinedElement {
  GenericAttributeValue<String> getName();

  /** The targets run before this one, comma-separated. */
  @Convert(PhingDomTargetReferenceConverter.class)
  GenericAttributeValue<String> getDepends();

  List<PhingPredefinedPhingTask> getPhings();

  /**
   * TargetResolver keys targets by this attribute's string value and skips any target whose value
   * is null.
   */
  default GenericAttributeValue<String> findName() {
    return getName();
  }

  default GenericAttributeValue<String> findDependsList() {
    return getDepends();
  }
}
