// Stand-in for XPage's @Page (JitPack-only library, not served here): marks a page and gives
// its title and opening animation, read at run time (no annotation processor here).
package com.xuexiang.xpage.annotation;

import com.xuexiang.xpage.enums.CoreAnim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Page {

    /**
     * 页面名，为空时使用类名
     */
    String name() default "";

    /**
     * 页面切换动画
     */
    CoreAnim anim() default CoreAnim.slide;
}
