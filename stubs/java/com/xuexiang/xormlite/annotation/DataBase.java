// Stand-in for XORMLite's @DataBase (JitPack-only library, not served here): names the app's
// database on the Application class; the repository (core.db.DataBaseRepository) uses that name.
package com.xuexiang.xormlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface DataBase {
    /** 数据库名称，必填 */
    String name();
}
