// Stand-in for XUtil's CollectionUtils (JitPack-only library, not served here).
package com.xuexiang.xutil.common;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * @return 元素在数组中的位置，找不到时为-1
     */
    public static <E> int arrayIndexOf(E[] array, E item) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null ? item == null : array[i].equals(item)) {
                return i;
            }
        }
        return -1;
    }
}
