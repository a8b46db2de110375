/*
 * Stand-in for Fragmentation's ISupportFragment: marks the fragments that SupportActivity loads,
 * shows, hides and finds.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
