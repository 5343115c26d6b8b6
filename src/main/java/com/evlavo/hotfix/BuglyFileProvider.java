/*
 * A FileProvider subclass that adds no behavior of its own.
 */
package com.evlavo.hotfix;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
