/*
 * Extension point for generators of PHP step-definition code. A generator gets the step, its
 * keyword and name, and the kind of multiline argument (null if none). It also gets the method
 * names already in use, so new names can avoid them. A failure is reported as
 * BehatSnippetGenerationException.
 */
package com.jetbrains.php.behat.steps.generation;

import com.intellij.openapi.extensions.ExtensionPointName;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.psi.GherkinStep;

/**
 * Makes the PHP code of a step definition for a step that has none.
 */
public interface BehatStepDefinitionsSnippetProvider {
  ExtensionPointName<BehatStepDefinitionsSnippetProvider> EP_NAME =
    ExtensionPointName.create("com.jetbrains.php.behat.stepDefinitionsSnippetProvider");

  String makeSnippet(@NotNull GherkinStep step,
                     @NotNull String stepKeyword,
                     @NotNull String stepName,
                     @Nullable BehatMultilineArgument multilineArgName,
                     @NotNull Set<String> occupiedMethodNames) throws BehatSnippetGenerationException;
}
