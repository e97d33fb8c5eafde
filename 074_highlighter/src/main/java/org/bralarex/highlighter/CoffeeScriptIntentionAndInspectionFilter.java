/*
 * Limits which JavaScript intentions and inspections run on CoffeeScript. Every intention is
 * refused, and inspections are allowed only when their ID matches the short name of one of four
 * listed inspection classes.
 */
package org.bralarex.highlighter;

import com.intellij.codeInspection.InspectionProfileEntry;
import com.intellij.lang.javascript.highlighting.IntentionAndInspectionFilter;
import com.intellij.lang.javascript.inspections.JSCheckFunctionSignaturesInspection;
import com.intellij.lang.javascript.inspections.JSUnresolvedVariableInspection;
import com.intellij.spellchecker.inspections.SpellCheckingInspection;
import com.sixrr.inspectjs.confusing.PointlessArithmeticExpressionJSInspection;

import org.jetbrains.annotations.NotNull;

public class CoffeeScriptIntentionAndInspectionFilter extends IntentionAndInspectionFilter {
  @Override
  public boolean isSupportedIntention(@NotNull Class intentionClass) {
    // No intention class is accepted, whatever it is.
    return false;
  }

  @Override
  public boolean isSupportedInspection(String inspectionToolID) {
    // Each ID is compared with the short name derived from the simple class name of the signature,
    // pointless-arithmetic, unresolved-variable and spelling inspections.
    if (inspectionToolID.equals(InspectionProfileEntry.getShortName(JSCheckFunctionSignaturesInspection.class.getSimpleName()))
      || inspectionToolID.equals(InspectionProfileEntry.getShortName(PointlessArithmeticExpressionJSInspection.class.getSimpleName()))
      || inspectionToolID.equals(InspectionProfileEntry.getShortName(JSUnresolvedVariableInspection.class.getSimpleName()))
      || inspectionToolID.equals(InspectionProfileEntry.getShortName(SpellCheckingInspection.class.getSimpleName()))
            ) {
      return true;
    }


    // Any other inspection ID, including ones merely similar to these names, is rejected.
    return false;
  }
}
