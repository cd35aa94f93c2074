/*
 * FileProvider subclass that adds no behavior beyond the parent class.
 */
package com.ly.core.update.provider;

import androidx.core.content.FileProvider;

public class AppUpdaterFileProvider extends FileProvider {
    public AppUpdaterFileProvider() {
        super();
    }
}
