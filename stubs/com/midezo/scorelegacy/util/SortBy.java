// Replacement for the absent library mod com.midezo.scorelegacy: sort orders of a storage.
package com.midezo.scorelegacy.util;

public enum SortBy {
    NAME,
    COUNT,
    MOD
}
