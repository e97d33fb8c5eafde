package com.intellij.jpa.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.persistence.PersistenceConsoleProvider;
import com.intellij.persistence.intentions.RunQueryInConsoleIntentionAction;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** J15: the registered "Open JPA Console" action is offered only when a console provider has a console for the context; a single console opens at once. */
class OpenJpaConsoleActionTest {
  @Test
  void offeredOnlyWithConsolesAndASingleOneOpensAtOnce() {
    AnAction action = ErDiagramActionsTest.action("OpenJpaConsole");
    AnActionEvent event = new AnActionEvent("MainMenu", new Presentation(), DataContext.EMPTY_CONTEXT);
    action.update(event);
    assertFalse(event.getPresentation().isEnabled(), "no console provider is registered");

    List<String> opened = new ArrayList<>();
    PersistenceConsoleProvider.Runner shop = new PersistenceConsoleProvider.Runner() {
      public String getTitle() {
        return "shopUnit";
      }

      public void run() {
        opened.add(getTitle());
      }
    };
    RunQueryInConsoleIntentionAction.chooseAndRunRunners(List.of(shop), null, event);
    assertEquals(List.of("shopUnit"), opened);
    RunQueryInConsoleIntentionAction.chooseAndRunRunners(List.of(shop, shop), null, event);
    assertEquals(1, opened.size(), "several consoles wait for the user's choice");
  }
}
