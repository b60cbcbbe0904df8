/*
 * Declares an empty class with no fields or methods.
 */
package com.tellerex.skyworthsound.nl2;

public class NL2Params {
}
