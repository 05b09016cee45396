/*
 * Declares an empty class that has no fields or methods.
 */
package com.ralnoren.khbnew.enevt;

public class RefreshMain {
}
