// Stand-in for com.velvitor.netbasic.utils.MapRemoveNullUtil (the maker's network library).
package com.velvitor.netbasic.utils;

import java.util.Collections;
import java.util.Map;

public class MapRemoveNullUtil {

    public static void removeNullEntry(Map<String, String> map) {
        map.values().removeAll(Collections.singleton(null));
    }
}
