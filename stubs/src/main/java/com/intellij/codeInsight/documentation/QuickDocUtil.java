// Stand-in for the host's quick documentation helpers: no documentation popup is shown, so there is none to find; an update of one is produced on a pooled thread.
package com.intellij.codeInsight.documentation;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.Producer;

public class QuickDocUtil {
  public static DocumentationComponent getActiveDocComponent(Project project) {
    return null;
  }

  /** Produces the element's new documentation on a pooled thread, for the popup that shows it (none here); a cancelled producer gives none. */
  public static void updateQuickDocAsync(PsiElement element, Producer<String> producer) {
    ApplicationManager.getApplication().executeOnPooledThread(() -> {
      try {
        String text = producer.produce();
        DocumentationComponent component = getActiveDocComponent(element.getProject());
        if (text != null && component != null) component.replaceText(text, element);
      }
      catch (ProcessCanceledException ignored) {
      }
    });
  }
}
