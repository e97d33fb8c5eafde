package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.directives.FtlAssignmentType;
import com.intellij.freemarker.psi.variables.FtlVariable;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.resolve.JavaMethodResolveHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Decides which assignments of a name are seen, given in the order of the walk (nearest first).
 * Locals hide the template's variables, which hide globals, wherever they are. Among assignments of
 * one kind the nearest that surely ran hides the farther ones; those that may not have run (under a
 * conditional) stay beside it.
 */
public class FtlAssignmentResolver {
  private final Map<String, Map<FtlAssignmentType, List<FtlVariable>>> myByName = new LinkedHashMap<String, Map<FtlAssignmentType, List<FtlVariable>>>();
  private final Map<String, Map<FtlAssignmentType, Boolean>> myDefined = new LinkedHashMap<String, Map<FtlAssignmentType, Boolean>>();

  public void addAssignment(FtlVariable variable, boolean maybeUndefined, FtlAssignmentType type) {
    String name = variable.getName();
    Map<FtlAssignmentType, Boolean> defined = myDefined.computeIfAbsent(name, k -> new EnumMap<FtlAssignmentType, Boolean>(FtlAssignmentType.class));
    if (defined.get(type) == Boolean.TRUE) return;
    myByName.computeIfAbsent(name, k -> new EnumMap<FtlAssignmentType, List<FtlVariable>>(FtlAssignmentType.class))
      .computeIfAbsent(type, k -> new ArrayList<FtlVariable>()).add(variable);
    if (!maybeUndefined) defined.put(type, Boolean.TRUE);
  }

  /** The walk moved to an outer scope; the rules above hold across scopes, so nothing changes. */
  public void handleLevelChange() {
  }

  public List<FtlResolveResult> getResults() {
    List<FtlResolveResult> result = new ArrayList<FtlResolveResult>();
    for (Map<FtlAssignmentType, List<FtlVariable>> byType : myByName.values()) {
      for (FtlAssignmentType type : new FtlAssignmentType[]{FtlAssignmentType.LOCAL, FtlAssignmentType.ASSIGN, FtlAssignmentType.GLOBAL}) {
        List<FtlVariable> variables = byType.get(type);
        if (variables == null) continue;
        for (FtlVariable variable : variables) {
          result.add(new FtlResolveResult(variable, JavaMethodResolveHelper.ErrorType.NONE, PsiSubstitutor.EMPTY));
        }
        break;
      }
    }
    return result;
  }
}
