/*
 * Declares a public class with no fields or methods.
 */
package testgen;

public class Scoring {

}
