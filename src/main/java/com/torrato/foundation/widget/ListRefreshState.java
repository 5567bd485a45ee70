package com.torrato.foundation.widget;

/**
 * Why a list is loading: the first load, a pull to refresh, or the next page.
 */
public enum ListRefreshState {
    LS_INIT, LS_Refresh, LS_LoadMore
}
