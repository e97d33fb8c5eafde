// Stand-in for the host's marker of template languages.
package com.intellij.psi.templateLanguages;

public interface TemplateLanguage {
}
