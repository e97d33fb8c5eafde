package com.jetbrains.php.phing.dom.predefined;

import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomTargetReferenceConverter;

import java.util.List;

/**
 * The root of a Phing build file.
 */
public interface PhingPredefinedProject extends PhingPredefinedElement {
  GenericAttributeValue<String> getName();

  @Convert(PhingDomTargetReferenceConverter.class)
  GenericAttributeValue<String> getDefault();

  List<PhingPredefinedTarget> getTargets();

  PhingPredefinedTarget addTarget();

  /** The import tasks, whose build files' targets this project has too. */
  List<PhingPredefinedElement> getImports();
}
