// Stand-in for XAOP's @Permission (JitPack-only library, not served here): a mark only; no
// aspect weaving is done in this build.
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Permission {

    /**
     * 需要申请的权限（组）
     */
    String[] value();
}
