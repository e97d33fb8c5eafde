// Stand-in for the host's file editor providers: the registered ones (fileEditorProvider) and the host's text editor, by editor type id.
package com.intellij.openapi.fileEditor.ex;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider;

public class FileEditorProviderManager {
  private static final ExtensionPointName<Object> EP_NAME = ExtensionPointName.create("com.intellij.fileEditorProvider");
  private static final FileEditorProviderManager INSTANCE = new FileEditorProviderManager();

  public static FileEditorProviderManager getInstance() {
    return INSTANCE;
  }

  public FileEditorProvider getProvider(String editorTypeId) {
    if (TextEditorProvider.getInstance().getEditorTypeId().equals(editorTypeId)) return TextEditorProvider.getInstance();
    for (Object provider : EP_NAME.getExtensionList()) {
      if (provider instanceof FileEditorProvider && editorTypeId.equals(((FileEditorProvider)provider).getEditorTypeId())) return (FileEditorProvider)provider;
    }
    return null;
  }
}
