/*
 * Limits which CSS inspections run on LESS files. isSupported answers true for exactly nine
 * inspection classes and false for all others. Subclasses of a listed class also get false,
 * because the test compares classes with == and not by assignability.
 */
package org.jetbrains.plugins.less.inspections;

import com.intellij.psi.css.inspections.CssApiBaseInspection;
import com.intellij.psi.css.inspections.CssInspectionFilter;
import com.intellij.psi.css.inspections.CssOptimizeSimilarPropertiesInspection;
import com.intellij.psi.css.inspections.CssOverwrittenPropertiesInspection;
import com.intellij.psi.css.inspections.CssUnknownPropertyInspection;
import com.intellij.psi.css.inspections.invalid.CssInvalidAtRuleInspection;
import com.intellij.psi.css.inspections.invalid.CssInvalidCharsetRuleInspection;
import com.intellij.psi.css.inspections.invalid.CssInvalidHtmlTagReferenceInspection;
import com.intellij.psi.css.inspections.invalid.CssInvalidMediaFeatureInspection;
import com.intellij.psi.css.inspections.invalid.CssInvalidPseudoSelectorInspection;
import com.intellij.psi.css.inspections.invalid.CssUnknownTargetInspection;

import org.jetbrains.annotations.NotNull;

public class LessCssInspectionFilter extends CssInspectionFilter {
    @Override
    public boolean isSupported(@NotNull Class<? extends CssApiBaseInspection> clazz) {
        // To enable another CSS inspection for LESS, its exact class must be added here as another
        // == clause.
        return clazz == CssInvalidAtRuleInspection.class
            || clazz == CssInvalidCharsetRuleInspection.class
            || clazz == CssUnknownPropertyInspection.class
            || clazz == CssInvalidHtmlTagReferenceInspection.class
            || clazz == CssOverwrittenPropertiesInspection.class
            || clazz == CssUnknownTargetInspection.class
            || clazz == CssOptimizeSimilarPropertiesInspection.class
            || clazz == CssInvalidMediaFeatureInspection.class
            || clazz == CssInvalidPseudoSelectorInspection.class
            ;
    }
}
