/*
 * Holds a single boost-volume value in a static field that every VolumeKeeper instance shares.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

public class VolumeKeeper {
    static int boostVolume = 0;

    public void setTotalVolume(int v) {
        boostVolume = v;
    }

    public int getVolume() {
        return boostVolume;
    }
}
