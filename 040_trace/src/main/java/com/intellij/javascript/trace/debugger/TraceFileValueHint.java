/*
 * Shows an editor hint for a named trace value that has already been computed. The value is asked
 * for its tooltip presentation, and the callback builds name-plus-value text from it. A value
 * without children gets a plain information label; one with children gets an expandable hint whose
 * expansion opens a tree popup built by TraceFileValueTreeCreator.
 */
package com.intellij.javascript.trace.debugger;

import com.intellij.codeInsight.hint.HintUtil;
import com.intellij.javascript.trace.execution.context.TraceFileValueTreeCreator;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.ui.SimpleColoredText;
import com.intellij.xdebugger.frame.XFullValueEvaluator;
import com.intellij.xdebugger.frame.XNamedValue;
import com.intellij.xdebugger.frame.XValuePlace;
import com.intellij.xdebugger.frame.presentation.XValuePresentation;
import com.intellij.xdebugger.impl.evaluate.quick.common.AbstractValueHint;
import com.intellij.xdebugger.impl.evaluate.quick.common.ValueHintType;
import com.intellij.xdebugger.impl.ui.XDebuggerUIConstants;
import com.intellij.xdebugger.impl.ui.tree.nodes.XValueNodeImpl;
import com.intellij.xdebugger.impl.ui.tree.nodes.XValueNodePresentationConfigurator;

import java.awt.Point;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraceFileValueHint extends AbstractValueHint {
  private XNamedValue myValue;

  public TraceFileValueHint(final Project project,
                            final Editor editor,
                            final Point point,
                            final ValueHintType type,
                            final TextRange textRange,
                            final XNamedValue value) {
    super(project, editor, point, type, textRange);
    myValue = value;
  }

  @Override
  protected boolean canShowHint() {
    // Returns true unconditionally; the value arrives through the constructor, so nothing has to
    // be checked first.
    return true;
  }

  @Override
  protected void evaluateAndShowHint() {
    myValue.computePresentation(new XValueNodePresentationConfigurator.ConfigurableXValueNodeImpl() {
      @Override
      public void applyPresentation(@Nullable final Icon icon, @NotNull final XValuePresentation valuePresenter,
                                    final boolean hasChildren) {
        // The presentation may arrive after the hint was dismissed; showing it then would reopen a
        // closed hint.
        if (isHintHidden()) {
          return;
        }

        SimpleColoredText text = new SimpleColoredText();
        text.append(myValue.getName(), XDebuggerUIConstants.VALUE_NAME_ATTRIBUTES);
        XValueNodeImpl.buildText(valuePresenter, text);
        // Without children the hint is a plain label; otherwise it gets an expander that opens the
        // value tree.
        if (!hasChildren) {
          showHint(HintUtil.createInformationLabel(text));
        } else {
          JComponent component = createExpandableHintComponent(text, () -> showTree(myValue));
          showHint(component);
        }
      }

      // The full-value evaluator is dropped, so the hint offers no way to view a longer value.
      @Override
      public void setFullValueEvaluator(@NotNull final XFullValueEvaluator fullValueEvaluator) {

      }

      @Override
      public boolean isObsolete() {
        // Always reports the node as live; a hidden hint is handled in applyPresentation instead.
        return false;
      }
    }, XValuePlace.TOOLTIP);
  }

  private void showTree(final XNamedValue value) {
    showTreePopup(new TraceFileValueTreeCreator(getProject()), value);
  }
}
