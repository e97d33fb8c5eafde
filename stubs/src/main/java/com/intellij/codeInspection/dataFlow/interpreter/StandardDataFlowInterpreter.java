// Stand-in for the host data-flow engine's interpreter: smallest working, it runs each instruction state of a work list
// through its instruction until none is left, telling the listener what the instructions do.
package com.intellij.codeInspection.dataFlow.interpreter;

import com.intellij.codeInspection.dataFlow.lang.DfaListener;
import com.intellij.codeInspection.dataFlow.lang.ir.ControlFlow;
import com.intellij.codeInspection.dataFlow.lang.ir.DfaInstructionState;

import java.util.ArrayDeque;
import java.util.List;

public class StandardDataFlowInterpreter {
  private static final int MAX_STATES = 100_000;
  private final ControlFlow myFlow;
  private final DfaListener myListener;
  private volatile boolean myCancelled;

  public StandardDataFlowInterpreter(ControlFlow flow, DfaListener listener) {
    myFlow = flow;
    myListener = listener;
  }

  public ControlFlow getFlow() {
    return myFlow;
  }

  public DfaListener getListener() {
    return myListener;
  }

  public void cancel() {
    myCancelled = true;
  }

  public RunnerResult interpret(List<DfaInstructionState> startingStates) {
    ArrayDeque<DfaInstructionState> queue = new ArrayDeque<>(startingStates);
    int count = 0;
    while (!queue.isEmpty()) {
      if (myCancelled) return RunnerResult.CANCELLED;
      if (++count > MAX_STATES) return RunnerResult.TOO_COMPLEX;
      DfaInstructionState state = queue.poll();
      for (DfaInstructionState next : state.getInstruction().accept(this, state.getMemoryState())) queue.add(next);
    }
    return RunnerResult.OK;
  }
}
