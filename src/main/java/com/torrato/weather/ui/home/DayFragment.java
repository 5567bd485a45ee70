package com.torrato.weather.ui.home;

import android.support.v4.app.Fragment;

/**
 * The fragment FragmentUtils creates for every tag. Nothing shows it yet.
 */
public class DayFragment extends Fragment {

    public static DayFragment getInstance() {
        return new DayFragment();
    }
}
