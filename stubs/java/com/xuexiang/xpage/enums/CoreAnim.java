// Stand-in for XPage's CoreAnim (JitPack-only library, not served here): page animation kinds.
package com.xuexiang.xpage.enums;

/**
 * Real XPage also has fade, present and zoom.
 */
public enum CoreAnim {
    /**
     * 没有动画
     */
    none,
    /**
     * 左右平移
     */
    slide
}
