// Stand-in for videoeffect's com.marvhong.videoeffect.utils.ConfigUtils (library never published).
package com.marvhong.videoeffect.utils;

import com.marvhong.videoeffect.helper.MagicFilterType;

/** Holds the effect chosen on the trim screen. */
public final class ConfigUtils {
    private static final ConfigUtils INSTANCE = new ConfigUtils();

    private MagicFilterType magicFilterType = MagicFilterType.NONE;

    private ConfigUtils() { }

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    public MagicFilterType getMagicFilterType() {
        return magicFilterType;
    }

    public void setMagicFilterType(MagicFilterType type) {
        this.magicFilterType = type == null ? MagicFilterType.NONE : type;
    }
}
