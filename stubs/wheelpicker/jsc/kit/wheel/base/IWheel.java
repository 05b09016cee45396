/*
 * Stand-in for the jsc wheel picker (jsc.kit.wheel.base.IWheel, not served): an item of a wheel, by its text.
 */
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}
