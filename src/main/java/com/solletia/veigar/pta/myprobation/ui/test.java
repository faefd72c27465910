/*
 * Declares an empty public class with no fields or methods.
 */
package com.solletia.veigar.pta.myprobation.ui;

public class test{
}
