package com.valnenex.app.oldman.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * One page of MallFragment's tab strip; the page has no content of its own.
 */
public class MyFragment extends Fragment {

    public static MyFragment newInstance() {
        return new MyFragment();
    }
}
