/*
 * Declares a runtime annotation for types and fields that names a class and a nullSafe flag, true
 * unless set.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Converter {

    Class<?> value();

    boolean nullSafe() default true;
}
