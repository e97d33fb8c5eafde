package com.jetbrains.php.phing.dom;

import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomTarget;
import com.intellij.util.xml.GenericDomValue;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedElement;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedProject;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedTarget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhingUtils {
  private PhingUtils() {
  }

  /** The Phing element whose value is being converted. */
  @Nullable
  public static PhingPredefinedElement getInvocationBFDomElement(@NotNull ConvertContext context) {
    DomElement element = context.getInvocationElement();
    return element == null ? null : element.getParentOfType(PhingPredefinedElement.class, false);
  }

  /** The element as a target of references, named by the value. */
  @Nullable
  public static DomTarget getDomTarget(@NotNull PhingPredefinedElement element, @NotNull GenericDomValue nameValue) {
    return DomTarget.getTarget(element, nameValue);
  }

  @Nullable
  public static DomTarget getDomTarget(@NotNull PhingPredefinedTarget target) {
    return getDomTarget(target, target.findName());
  }

  /** The project of a build file, which is read as a Phing build file whatever it is named. */
  @Nullable
  public static PhingPredefinedProject getPhingDomProjectForcePhingFile(@NotNull PsiFile file) {
    if (!(file instanceof XmlFile)) return null;
    DomFileElement<PhingPredefinedProject> fileElement =
      DomManager.getDomManager(file.getProject()).getFileElement((XmlFile)file, PhingPredefinedProject.class);
    return fileElement == null ? null : fileElement.getRootElement();
  }
}
