/*
 * Offers an editor intention that runs the query at the caret in a console from the registered
 * PersistenceConsoleProvider extensions. isAvailable only checks that some provider has runners,
 * and invoke then gathers the runners of all providers and passes them to chooseAndRunRunners.
 * That method runs a single runner directly or shows its options, lists several runners in a
 * sorted popup, and shows an error hint when there are none. handleOptionsStep is shared by both
 * paths: on a final choice it applies a list step's default option at once instead of showing it.
 * showPopup anchors every popup to the editor or, without one, to the triggering event.
 */
package com.intellij.database.intentions;

import com.intellij.codeInsight.hint.HintManager;
import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.database.run.AbstractQueryLanguageConsole;
import com.intellij.database.script.PersistenceConsoleProvider;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ex.util.EditorUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.ListSeparator;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.Comparing;
import com.intellij.psi.PsiElement;
import com.intellij.ui.InplaceButton;
import com.intellij.util.IncorrectOperationException;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs the statement at the caret in a console offered by the registered console providers.
 */
public class RunQueryInConsoleIntentionAction extends PsiElementBaseIntentionAction {
  @Override
  public @NotNull String getText() {
    return "Run Query in Console";
  }

  @Override
  public @NotNull String getFamilyName() {
    return getText();
  }

  /**
   * Available when some PersistenceConsoleProvider has runners for the element
   */
  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    // Offered only in real file editors, and not in an editor that belongs to a query console.
    if (editor == null || !EditorUtil.isRealFileEditor(editor)) return false;
    if (AbstractQueryLanguageConsole.getConsole(editor) != null) return false;

    // One provider with runners is enough to offer the action; the full list is built later in
    // invoke.
    final PersistenceConsoleProvider[] providers = PersistenceConsoleProvider.EP_NAME.getExtensions();
    for (PersistenceConsoleProvider provider : providers) {
      if (provider.hasRunners(element, editor)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invoke(@NotNull Project project, Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    // Runners are combined in extension order; they are sorted only when more than one is offered.
    final List<PersistenceConsoleProvider.Runner> runners = new ArrayList<>();
    final PersistenceConsoleProvider[] providers = PersistenceConsoleProvider.EP_NAME.getExtensions();
    for (PersistenceConsoleProvider provider : providers) {
      runners.addAll(provider.getRunners(element, editor));
    }

    // No event is passed, so any popup is anchored to the editor.
    chooseAndRunRunners(runners, editor, null);
  }

  public static void chooseAndRunRunners(@NotNull final List<PersistenceConsoleProvider.Runner> runners,
                                         final @Nullable Editor editor, final @Nullable AnActionEvent event) {
    chooseAndRunRunners(runners, editor, event, "Choose Console");
  }

  public static void chooseAndRunRunners(@NotNull final List<PersistenceConsoleProvider.Runner> runners,
                                         final @Nullable Editor editor, final @Nullable AnActionEvent event,
                                         @NotNull String title) {
    // Each popup needs an anchor, so at least one of editor and event must be given.
    assert editor != null || event != null;
    if (runners.size() == 1) {
      PersistenceConsoleProvider.Runner runner = runners.get(0);
      final PopupStep<?> step = runner.getOptionsStep();
      // With finalChoice true, a list step that has a default option is applied at once, and
      // realStep becomes whatever that choice returns.
      final PopupStep<?> realStep = step == null ? null : handleOptionsStep(step, true);

      // Three outcomes: a remaining step is shown as a popup, a runner without options runs
      // directly, and a default option already applied with no further step ends here.
      if (realStep != null) {
        ListPopup popup = JBPopupFactory.getInstance().createListPopup((ListPopupStep)realStep);
        showPopup(popup, editor, event);
      }
      else if (step == null) {
        FeatureUsageTracker.getInstance().triggerFeatureUsed("db.console.execute");
        runner.run();
      }
    }
    else if (!runners.isEmpty()) {
      // already running consoles first, then by display name
      Collections.sort(runners, new Comparator<PersistenceConsoleProvider.Runner>() {
        @Override
        public int compare(PersistenceConsoleProvider.Runner o1, PersistenceConsoleProvider.Runner o2) {
          // Boolean ordering puts false before true, so negating it sorts running consoles first:
          // o1 running and o2 not gives 1, returned as -1.
          int running = Boolean.valueOf(o1.isAlreadyRunning()).compareTo(Boolean.valueOf(o2.isAlreadyRunning()));
          if (running != 0) return -running;

          return Comparing.compare(o1.getDisplayName(), o2.getDisplayName());
        }
      });
      final ListPopup popup = JBPopupFactory.getInstance(
      ).createListPopup(new BaseListPopupStep<PersistenceConsoleProvider.Runner>(title, new ArrayList<PersistenceConsoleProvider.Runner>(runners)) {
        @Override
        public boolean isSpeedSearchEnabled() {
          return true;
        }

        @Override
        public @NotNull String getTextFor(PersistenceConsoleProvider.Runner runner) {
          return runner.getDisplayName();
        }

        @Override
        public Icon getIconFor(final PersistenceConsoleProvider.Runner runner) {
          return runner.getIcon();
        }

        @Override
        public ListSeparator getSeparatorAbove(final PersistenceConsoleProvider.Runner value) {
          // Relies on the running-first order, so running runners A, B and idle C put "Running"
          // above A and "Open New" above C.
          final List<PersistenceConsoleProvider.Runner> values = getValues();
          final int index = values.indexOf(value);
          if (index == 0 && value.isAlreadyRunning()) {
            return new ListSeparator("Running");
          }
          else if (index > 0 && !value.isAlreadyRunning() && values.get(index - 1).isAlreadyRunning()) {
            return new ListSeparator("Open New");
          }
          else {
            return null;
          }
        }

        @Override
        public boolean hasSubstep(PersistenceConsoleProvider.Runner runner) {
          // A runner with options appears as a submenu holding its options step.
          return runner.getOptionsStep() != null;
        }

        @Override
        public PopupStep onChosen(final PersistenceConsoleProvider.Runner runner, final boolean finalChoice) {
          final PopupStep<?> optionStep = runner.getOptionsStep();
          if (optionStep != null) {
            // A final choice may apply the runner's default option right away instead of opening
            // the submenu.
            return handleOptionsStep(optionStep, finalChoice);
          }
          // The runner is queued to run later on the event thread rather than inside the popup's
          // selection callback.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            @Override
            public void run() {
              FeatureUsageTracker.getInstance().triggerFeatureUsed("db.console.execute");
              runner.run();
            }
          });
          return FINAL_CHOICE;
        }
      });
      showPopup(popup, editor, event);
    }
    else if (editor != null) {
      HintManager.getInstance().showErrorHint(editor, "No query found", HintManager.ABOVE);
    }
  }

  /**
   * The editor is preferred; otherwise the event is used, placing the popup below an InplaceButton
   * source or else by the event's data context.
   */
  private static void showPopup(ListPopup popup, Editor editor, AnActionEvent event) {
    if (editor != null) {
      popup.showInBestPositionFor(editor);
    }
    else if (event.getInputEvent().getSource() instanceof InplaceButton) {
      popup.showUnderneathOf((Component)event.getInputEvent().getSource());
    }
    else {
      popup.showInBestPositionFor(event.getDataContext());
    }
  }

  /**
   * Returns the step to show next: the result of choosing the default option, when it applies,
   * otherwise the given step unchanged.
   */
  public static @Nullable <T> PopupStep<?> handleOptionsStep(final PopupStep<T> optionStep, final boolean finalChoice) {
    if (finalChoice && optionStep instanceof ListPopupStep) {
      final ListPopupStep<T> step = (ListPopupStep<T>)optionStep;
      final int defIndex = step.getDefaultOptionIndex();
      // A default index of -1 means there is no default, so the step is shown for the user to pick
      // from.
      if (defIndex != -1) {
        final T defOption = step.getValues().get(defIndex);
        return step.onChosen(defOption, finalChoice);
      }
    }
    return optionStep;
  }

  @Override
  public boolean startInWriteAction() {
    // Returns false so invoke runs without a write action held; it only builds popups or starts
    // runners.
    return false;
  }
}
