// Stand-in for the host's OuterLanguageElement: plain.
package com.intellij.psi.templateLanguages;

public class OuterLanguageElement {
}
