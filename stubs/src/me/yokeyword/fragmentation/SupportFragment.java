/*
 * Stand-in for Fragmentation's SupportFragment: an androidx Fragment that SupportActivity can
 * manage (the app's BaseFragment extends it).
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
}
