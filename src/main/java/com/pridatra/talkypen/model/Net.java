/*
 * Declares Net, a public class with no fields or methods.
 */
package com.pridatra.talkypen.model;

public class Net {
}
