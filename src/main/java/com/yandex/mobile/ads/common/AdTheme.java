package com.yandex.mobile.ads.common;

import unnamed.ArrayEnumEntryCollection;
import unnamed.EnumEntryCollection;

public enum AdTheme
{
    LIGHT( "light" ),
    DARK( "dark" );

    private final String value;

    AdTheme( final String value )
    {
        this.value = value;
    }

    /**
     * Built from values(), so entries follow declaration order: LIGHT, then DARK.
     */
    private static final EnumEntryCollection themeLookup = new ArrayEnumEntryCollection(
            AdTheme.values());
}
