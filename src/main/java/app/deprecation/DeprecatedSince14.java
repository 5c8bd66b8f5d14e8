/*
 * Declares a memberless marker annotation that is kept in class files, absent from runtime
 * reflection, and shown in Javadoc.
 */
package app.deprecation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.c1_2;

import t3.c_2;
import t3.e_2;

/**
 * SinceKotlin makes this annotation available to Kotlin code only at API version 1.4 or later.
 */
@c1_2(level = c1_2.a_2.WARNING)
@kotlin.SinceKotlin(version = "1.4")
@c_2
@e_2(t3.a_2.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DeprecatedSince14 {
}
