/*
 * Stand-in for LitePal (org.litepal.crud.DataSupport), which is not served: the base class of the rows the app
 * keeps. Only the type for now; the store itself comes with the app's other stand-ins.
 */
package org.litepal.crud;

public class DataSupport {
}
