/*
 * Quick fix that offers to create a missing Phing target. Its shown name includes the target name,
 * and applying it adds a target element to the build file's project and sets that element's name.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.phing.PhingBundle;
import com.jetbrains.php.phing.dom.predefined.PhingPredefinedProject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds a target of the name to the project.
 */
public class PhingCreateTargetQuickFix implements LocalQuickFix {
  private final PhingPredefinedProject myPhingProject;
  private final String myName;

  /**
   * The project may be null; a fix built that way shows its name but does nothing when applied.
   */
  public PhingCreateTargetQuickFix(@Nullable PhingPredefinedProject phingProject, @NotNull String name) {
    myPhingProject = phingProject;
    myName = name;
  }

  @Override
  public String getName() {
    return PhingBundle.message("phing.create.target.fix", myName);
  }

  @Override
  public String getFamilyName() {
    return PhingBundle.message("phing.create.target.family");
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    if (myPhingProject != null) {
      // The new target's name is written as a plain string value.
      myPhingProject.addTarget().getName().setStringValue(myName);
    }
  }
}
