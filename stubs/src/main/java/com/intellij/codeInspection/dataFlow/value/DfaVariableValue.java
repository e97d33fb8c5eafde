// Stand-in for the host data-flow engine's variable value: the qualifier a variable descriptor is asked its type for; plain (no flow of the stand-in holds variables).
package com.intellij.codeInspection.dataFlow.value;

public class DfaVariableValue {
}
