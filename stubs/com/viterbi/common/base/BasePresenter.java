package com.viterbi.common.base;

/**
 * Stand-in for the maker's base library: what every presenter is.
 */
public interface BasePresenter {
}
