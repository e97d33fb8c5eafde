/*
 * Declares the one Blade template language, with ID "Blade", that the Blade token, element and
 * file types are bound to.
 */
package com.jetbrains.php.blade;

import com.intellij.lang.Language;
import com.intellij.psi.templateLanguages.TemplateLanguage;

/** Laravel's Blade templates. */
public class BladeLanguage extends Language implements TemplateLanguage {
  public static final BladeLanguage INSTANCE = new BladeLanguage();

  private BladeLanguage() {
    super("Blade");
  }
}
