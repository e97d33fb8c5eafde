// Stand-in for the host's refactoring intention: an intention on the element at the caret.
package com.intellij.refactoring;

import com.intellij.codeInsight.intention.BaseElementAtCaretIntentionAction;

public abstract class BaseRefactoringIntentionAction extends BaseElementAtCaretIntentionAction {
}
