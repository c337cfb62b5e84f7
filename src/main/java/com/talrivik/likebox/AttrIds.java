/*
 * Holds one public static array of twelve integer attribute resource ids inside a nested static
 * class, and declares nothing else.
 */
package com.talrivik.likebox;

public class AttrIds {

    // Attribute resource ids
    public static final class AttrIdArray {

        public static final int[] values = {
                2130903468
                , 2130903469
                , 2130903470, 2130903471
                , 2130903472
                , 2130903473
                , 2130903474
                , 2130903475
                , 2130903476, 2130903477
                , 2130903478, 2130903479
        };

    }

}
