package com.intellij.psi.css.inspections;

/**
 * The inspection of properties a later declaration of the block sets again, as dialects name it in their inspection filters. Its checks are not in the first
 * commit, so it reports nothing and is not registered.
 */
public class CssOverwrittenPropertiesInspection extends CssBaseInspection {
}
