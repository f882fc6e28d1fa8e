// Stand-in for xUtils 2.x (com.lidroid.xutils) written for this project; not the library.
// Only the type is used (IndexFragment holds an unused field of it).
package com.lidroid.xutils;

/**
 * xUtils' BitmapUtils is made with a Context and has display methods; this empty stub has neither.
 */
public class BitmapUtils {
}
