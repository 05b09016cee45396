/*
 * Empty event; when posted on EventBus, WebActivity finishes itself.
 */
package com.ralnoren.khbnew.web;

public class FinishActivityEvent {
}
