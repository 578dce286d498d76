package com.zalrara.thememodule.state;

/**
 * The state of the target keyboard on this device.
 */
public abstract class ImeState {
}
