package app.abtest;

/** How BlurHelper blurs: the output size, the blur radius in pixels and a colour laid over it. */
public final class BlurOptions {
    public int width;
    public int height;
    public int radius = 25;
    public int color;
}
