package com.intellij.psi.css.inspections;

/**
 * The inspection of properties that one shorthand property could replace, as dialects name it in their inspection filters. Its checks are not in the first
 * commit, so it reports nothing and is not registered.
 */
public class CssOptimizeSimilarPropertiesInspection extends CssBaseInspection {
}
