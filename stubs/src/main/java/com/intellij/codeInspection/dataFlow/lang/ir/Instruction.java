// Stand-in for the host data-flow engine's instruction: it acts on a memory state and gives the states that follow.
package com.intellij.codeInspection.dataFlow.lang.ir;

import com.intellij.codeInspection.dataFlow.interpreter.StandardDataFlowInterpreter;
import com.intellij.codeInspection.dataFlow.memory.DfaMemoryState;

public abstract class Instruction {
  private int myIndex = -1;

  public int getIndex() {
    return myIndex;
  }

  void setIndex(int index) {
    myIndex = index;
  }

  public abstract DfaInstructionState[] accept(StandardDataFlowInterpreter interpreter, DfaMemoryState state);

  /** The state at the next instruction, none past the flow's end. */
  protected final DfaInstructionState[] nextStates(StandardDataFlowInterpreter interpreter, DfaMemoryState state) {
    ControlFlow flow = interpreter.getFlow();
    return myIndex + 1 < flow.getInstructionCount()
           ? new DfaInstructionState[]{new DfaInstructionState(flow.getInstruction(myIndex + 1), state)}
           : new DfaInstructionState[0];
  }
}
