// Stand-in for AndroidX core: AutoScrollHelper.ClampedScroller.
package unnamed;

public class ClampedScroller {
    public long startTime;
    public long stopTime = -1;
    public long lastFrameTime;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float rampValue;
    public float velocity;

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    /** Ramps from 0 up to 1 after start, and from rampValue down to 0 after stop. */
    public float getValueAt(long now) {
        if (now < startTime) {
            return 0f;
        }
        if (stopTime < 0 || now < stopTime) {
            return clamp((now - startTime) / (float) rampUpDuration);
        }
        return rampValue * (1f - clamp((now - stopTime) / (float) rampDownDuration));
    }
}
