// Stand-in for the host data-flow engine's pair of an instruction and the memory state it runs on.
package com.intellij.codeInspection.dataFlow.lang.ir;

import com.intellij.codeInspection.dataFlow.memory.DfaMemoryState;

public class DfaInstructionState {
  private final Instruction myInstruction;
  private final DfaMemoryState myMemoryState;

  public DfaInstructionState(Instruction instruction, DfaMemoryState memoryState) {
    myInstruction = instruction;
    myMemoryState = memoryState;
  }

  public Instruction getInstruction() {
    return myInstruction;
  }

  public DfaMemoryState getMemoryState() {
    return myMemoryState;
  }
}
