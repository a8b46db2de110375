package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation's ISupportFragment: marks the fragments that SupportActivity loads,
 * shows, hides and finds.
 */
public interface ISupportFragment {
}
