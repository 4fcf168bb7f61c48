package com.garvotec.ruby.day.free.daily.ui.knife;

/**
 * One preset pattern of a knife level: the wheel angles of the knives already stuck in it, and
 * the kind of spin (KnifeLevelConfig.getInterpolator).
 */
public class KnifeSegment {
    public final float[] angles;
    public final int interpolatorType;

    public KnifeSegment(int interpolatorType, float... angles) {
        this.interpolatorType = interpolatorType;
        this.angles = angles;
    }
}
