package com.intellij.lang.javascript.library.download;

public class JSDownloadManager {
}
