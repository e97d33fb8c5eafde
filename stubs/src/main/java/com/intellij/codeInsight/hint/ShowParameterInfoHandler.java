// Stand-in for the host's Parameter Info action: the handlers registered for the file's language are asked in turn; the first that finds an argument list at the caret gives the hint's items, each as the text it shows (the current parameter in <b></b>); no popup.
package com.intellij.codeInsight.hint;

import com.intellij.lang.LanguageExtension;
import com.intellij.lang.parameterInfo.CreateParameterInfoContext;
import com.intellij.lang.parameterInfo.ParameterInfoHandler;
import com.intellij.lang.parameterInfo.ParameterInfoUIContext;
import com.intellij.lang.parameterInfo.UpdateParameterInfoContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public final class ShowParameterInfoHandler {
  private static final LanguageExtension<ParameterInfoHandler> HANDLERS = new LanguageExtension<>("com.intellij.codeInsight.parameterInfo");

  private ShowParameterInfoHandler() {
  }

  @SuppressWarnings("unchecked")
  public static List<String> invoke(Project project, Editor editor, PsiFile file) {
    List<String> lines = new ArrayList<>();
    for (ParameterInfoHandler handler : HANDLERS.allForLanguage(file.getLanguage())) {
      Context context = new Context(project, editor, file);
      Object owner = handler.findElementForParameterInfo(context);
      if (owner == null) continue;
      handler.showParameterInfo(owner, context);
      if (context.myOwner == null) continue;
      Object updated = handler.findElementForUpdatingParameterInfo(context);
      if (updated != null) handler.updateParameterInfo(updated, context);
      for (Object item : context.myItems == null ? new Object[0] : context.myItems) {
        Context.Ui ui = context.new Ui();
        handler.updateUI(item, ui);
        if (ui.myEnabled && ui.myText != null) lines.add(ui.myText);
      }
      return lines;
    }
    return lines;
  }

  private static final class Context implements CreateParameterInfoContext, UpdateParameterInfoContext {
    private final Project myProject;
    private final Editor myEditor;
    private final PsiFile myFile;
    private Object[] myItems;
    private PsiElement myOwner;
    private int myCurrent = -1;

    Context(Project project, Editor editor, PsiFile file) {
      myProject = project;
      myEditor = editor;
      myFile = file;
    }

    @Override
    public Project getProject() {
      return myProject;
    }

    @Override
    public PsiFile getFile() {
      return myFile;
    }

    @Override
    public int getOffset() {
      return myEditor.getCaretModel().getOffset();
    }

    @Override
    public Editor getEditor() {
      return myEditor;
    }

    @Override
    public Object[] getItemsToShow() {
      return myItems;
    }

    @Override
    public void setItemsToShow(Object[] items) {
      myItems = items;
    }

    /**
     * Records only the owner; the offset and handler are ignored and no hint appears, whereas the
     * host shows a popup at the offset.
     */
    @Override
    public void showHint(PsiElement element, int offset, ParameterInfoHandler handler) {
      myOwner = element;
    }

    @Override
    public void setCurrentParameter(int index) {
      myCurrent = index;
    }

    @Override
    public PsiElement getParameterOwner() {
      return myOwner;
    }

    private final class Ui implements ParameterInfoUIContext {
      private boolean myEnabled = true;
      private String myText;

      @Override
      public PsiElement getParameterOwner() {
        return myOwner;
      }

      @Override
      public int getCurrentParameterIndex() {
        return myCurrent;
      }

      @Override
      public boolean isUIComponentEnabled() {
        return myEnabled;
      }

      @Override
      public void setUIComponentEnabled(boolean enabled) {
        myEnabled = enabled;
      }

      /**
       * Only the highlight range is kept, as <b></b>, so "int a, int b" with 7..12 gives "int a,
       * <b>int b</b>"; the disabled, strikeout and background arguments, which the host renders,
       * are dropped here.
       */
      @Override
      public String setupUIComponentPresentation(String text, int highlightStartOffset, int highlightEndOffset, boolean isDisabled,
                                                 boolean strikeout, boolean isDisabledBeforeHighlight, Color background) {
        myText = highlightStartOffset < 0 || highlightEndOffset < highlightStartOffset ? text
                 : text.substring(0, highlightStartOffset) + "<b>" + text.substring(highlightStartOffset, highlightEndOffset) + "</b>" +
                   text.substring(highlightEndOffset);
        return myText;
      }

      /**
       * Null here, where the host gives a color.
       */
      @Override
      public Color getDefaultParameterColor() {
        return null;
      }
    }
  }
}
