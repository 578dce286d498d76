/*
 * The state reported when the target keyboard package is missing.
 */
package com.zalrara.thememodule.state;

public class NotInstalledState extends ImeState {
}
