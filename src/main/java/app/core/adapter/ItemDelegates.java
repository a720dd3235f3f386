/*
 * Annotation listing delegate classes. Runtime retention lets code read it by reflection, and
 * @Inherited carries it to subclasses of an annotated class.
 */
package app.core.adapter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ItemDelegates {

    Class<?>[] value();
}
