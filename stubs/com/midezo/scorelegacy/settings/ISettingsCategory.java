// Replacement for the absent library mod com.midezo.scorelegacy: a named group of storage settings.
package com.midezo.scorelegacy.settings;

public interface ISettingsCategory {
    default void onSettingsChanged() {
    }
}
