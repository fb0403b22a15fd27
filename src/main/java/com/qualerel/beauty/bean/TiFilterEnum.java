/*
 * Declaration order matters: FilterBean takes each constant's ordinal as its default index, so
 * reordering shifts every index.
 */
package com.qualerel.beauty.bean;

/**
 * The colour filters the beauty panel offers, in the panel's order; NO_FILTER is the original
 * picture.
 */
public enum TiFilterEnum {
    NO_FILTER,
    CHOCOLATE_FILTER,
    COCO_FILTER,
    COFFEE_FILTER,
    DELICIOUS_FILTER,
    FIRSTLOVE_FILTER,
    FOREST_FILTER,
    GLOSSY_FILTER,
    GRASS_FILTER
}
