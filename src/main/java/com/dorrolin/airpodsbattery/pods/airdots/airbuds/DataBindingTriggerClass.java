package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

/**
 * This is a helper class for data binding.
 */

public class DataBindingTriggerClass {
}
