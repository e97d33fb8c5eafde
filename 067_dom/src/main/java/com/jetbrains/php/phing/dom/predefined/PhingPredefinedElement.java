package com.jetbrains.php.phing.dom.predefined;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomTargetReferenceConverter;
import com.jetbrains.php.phing.dom.PhingFileConverter;
import com.jetbrains.php.phing.dom.PhingPhpClassConverter;

/**
 * A task or type of a Phing build file, with the attributes whose values refer to something: an id, a reference to
 * another element's id, a PHP class path, a file, a target to run.
 */
public interface PhingPredefinedElement extends DomElement {
  GenericAttributeValue<String> getId();

  @Convert(PhingDomRefIdConverter.class)
  GenericAttributeValue<PhingPredefinedElement> getRefid();

  @Convert(PhingPhpClassConverter.class)
  GenericAttributeValue<PsiFileSystemItem> getClassname();

  @Convert(PhingFileConverter.class)
  GenericAttributeValue<PsiFileSystemItem> getFile();

  @Convert(PhingDomTargetReferenceConverter.class)
  GenericAttributeValue<String> getTarget();

  default GenericAttributeValue<String> findId() {
    return getId();
  }

  default PhingPredefinedProject findPhingProject() {
    return getParentOfType(PhingPredefinedProject.class, false);
  }
}
