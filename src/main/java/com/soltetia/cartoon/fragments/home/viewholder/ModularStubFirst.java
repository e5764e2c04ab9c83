/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

public final class ModularStubFirst  {

}
