/*
 * The state reported when the target keyboard package is found.
 */
package com.zalrara.thememodule.state;

public class InstalledState extends ImeState {
}
