/*
 * Declares an empty FileProvider subclass, inheriting all behavior unchanged.
 */
package com.ralnoren.khbnew.utils;

import androidx.core.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {
}
