// Stand-in for the Huawei audio editor SDK's marker (com.huawei.hms.audioeditor.sdk.util.KeepOriginal):
// marks a class whose names an obfuscator keeps.
package com.huawei.hms.audioeditor.sdk.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface KeepOriginal {
}
