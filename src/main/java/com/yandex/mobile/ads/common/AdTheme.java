/*
 * Two ad themes, light and dark, each tagged with a lowercase string, plus a Kotlin list of both.
 */
package com.yandex.mobile.ads.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
     * Built once from values(), in declaration order: LIGHT, then DARK.
     */
    private static final EnumEntries<AdTheme> themeLookup = EnumEntriesKt.enumEntries(
            AdTheme.values());
}
