package com.lanbedex.dm.framework.di;

/**
 * Data source an application may hand to its component; the base application hands none.
 */
public interface DataProvider {
}
