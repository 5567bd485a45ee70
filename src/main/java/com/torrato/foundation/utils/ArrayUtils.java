package com.torrato.foundation.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    /**
     * Returns a new modifiable list with the array's items in order.
     */
    public static List<String> getStringList(String[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
