// Stand-in for the host's file editor providers: the registered ones (fileEditorProvider) and the host's text editor, by editor type id or those taking a file.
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

  /** The registered providers that take the file; where none does, the host's text editor. */
  public FileEditorProvider[] getProviders(com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile file) {
    java.util.List<FileEditorProvider> providers = new java.util.ArrayList<>();
    for (Object provider : EP_NAME.getExtensionList()) {
      if (provider instanceof FileEditorProvider && ((FileEditorProvider)provider).accept(project, file)) providers.add((FileEditorProvider)provider);
    }
    if (providers.isEmpty()) providers.add(TextEditorProvider.getInstance());
    return providers.toArray(new FileEditorProvider[0]);
  }

  public FileEditorProvider getProvider(String editorTypeId) {
    if (TextEditorProvider.getInstance().getEditorTypeId().equals(editorTypeId)) return TextEditorProvider.getInstance();
    for (Object provider : EP_NAME.getExtensionList()) {
      if (provider instanceof FileEditorProvider && editorTypeId.equals(((FileEditorProvider)provider).getEditorTypeId())) return (FileEditorProvider)provider;
    }
    return null;
  }
}
