/*
 * Lazily looks up and caches the PSI file for one virtual file through the index's PsiManager. For
 * files with several languages it prefers the JavaScript PSI. The cache is held softly or weakly
 * depending on a JavaScriptIndex flag and is looked up again once it is collected or invalid.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.reference.SoftReference;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiFileProxy {
    private Reference<PsiFile> myFile;
    private final VirtualFile myVirtualFile;
    private final JavaScriptIndex myIndex;

    public PsiFileProxy(@NotNull VirtualFile file,
                        @NotNull JavaScriptIndex index) {
        myVirtualFile = file;
        myIndex = index;
    }

    @Nullable
    public PsiFile getFile() {
        // If the cached PSI is gone or invalid but the virtual file is still valid, it is looked
        // up again. If the virtual file is invalid, the cached value is returned as is, which may
        // be null or an invalid file.
        PsiFile file = SoftReference.dereference(myFile);
        if ((file == null || !file.isValid()) && myVirtualFile.isValid()) {
            file = myIndex.getPsiManager().findFile(myVirtualFile);
            if (file != null) {
                // prefer the JavaScript PSI of multi-language files
                final FileViewProvider fileViewProvider = file.getViewProvider();
                if (fileViewProvider instanceof MultiplePsiFilesPerDocumentFileViewProvider) {
                    final PsiFile dedicatedPsi = fileViewProvider.getPsi(JavascriptLanguage.INSTANCE);
                    if (dedicatedPsi != null) {
                        file = dedicatedPsi;
                    }
                }
            }
            // The reference is replaced even when the lookup found nothing, so later calls look
            // again.
            myFile = JavaScriptIndex.ourOptimizedEntryInvalidation ? new java.lang.ref.SoftReference<PsiFile>(file) : new WeakReference<PsiFile>(file);
        }
        return file;
    }

    public Project getProject() {
        return myIndex.getProject();
    }

    public VirtualFile getVirtualFile() {
        return myVirtualFile;
    }
}
