/*
 * Declares another empty final class, holding no fields or methods at all.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

public final class ModularStubSecond {

}
