/*
 * Marker type with no members of its own, for goto label definitions.
 */
package com.jetbrains.php.codeInsight.controlFlow.instructions;

public interface PhpGotoLabelDefinitionInstruction extends PhpInstruction {
}
