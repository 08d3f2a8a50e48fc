/*
 * Stand-in for GPUImage for Android 1.x (jp.co.cyberagent.android.gpuimage). The served library
 * renders through OpenGL ES (EGL), which no machine here has, so this stand-in takes its place and
 * applies the filters on the CPU. It is not the library's code: it holds only the members the
 * app calls (and setBlurSize, which the app's FilterAdjuster uses to set the blur strength),
 * written from those calls.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Gaussian blur, done as two passes of a 1-D kernel (rows, then columns) over premultiplied
 * colour, edges clamped. blurSize (default 1) scales the blur: the kernel reaches 4 x blurSize
 * pixels each way, with sigma 2 x blurSize.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {

    private float mBlurSize = 1f;

    public GPUImageGaussianBlurFilter() {
    }

    public void setBlurSize(float blurSize) {
        mBlurSize = blurSize;
    }

    @Override
    void apply(int[] argb, int width, int height) {
        int radius = (int) Math.ceil(4 * mBlurSize);
        if (radius < 1 || width == 0 || height == 0) {
            return;
        }
        float sigma = 2 * mBlurSize;
        float[] kernel = new float[2 * radius + 1];
        float sum = 0;
        for (int i = -radius; i <= radius; i++) {
            kernel[i + radius] = (float) Math.exp(-(i * i) / (2.0 * sigma * sigma));
            sum += kernel[i + radius];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }

        int n = width * height;
        // Premultiplied channels, so transparent pixels add no colour.
        float[] a = new float[n], r = new float[n], g = new float[n], b = new float[n];
        for (int i = 0; i < n; i++) {
            int c = argb[i];
            float alpha = (c >>> 24) / 255f;
            a[i] = c >>> 24;
            r[i] = ((c >> 16) & 0xFF) * alpha;
            g[i] = ((c >> 8) & 0xFF) * alpha;
            b[i] = (c & 0xFF) * alpha;
        }
        float[][] channels = {a, r, g, b};
        float[] line = new float[Math.max(width, height)];
        for (float[] ch : channels) {
            for (int y = 0; y < height; y++) {
                blurLine(ch, y * width, 1, width, kernel, radius, line);
            }
            for (int x = 0; x < width; x++) {
                blurLine(ch, x, width, height, kernel, radius, line);
            }
        }
        for (int i = 0; i < n; i++) {
            int alpha = clamp(a[i]);
            if (alpha == 0) {
                argb[i] = 0;
                continue;
            }
            float unpremultiply = 255f / a[i];
            argb[i] = (alpha << 24)
                    | (clamp(r[i] * unpremultiply) << 16)
                    | (clamp(g[i] * unpremultiply) << 8)
                    | clamp(b[i] * unpremultiply);
        }
    }

    /** Blurs count values of data starting at start, step apart, using line as scratch. */
    private static void blurLine(float[] data, int start, int step, int count, float[] kernel,
                                 int radius, float[] line) {
        for (int i = 0; i < count; i++) {
            line[i] = data[start + i * step];
        }
        for (int i = 0; i < count; i++) {
            float v = 0;
            for (int k = -radius; k <= radius; k++) {
                int j = i + k;
                if (j < 0) {
                    j = 0;
                } else if (j >= count) {
                    j = count - 1;
                }
                v += line[j] * kernel[k + radius];
            }
            data[start + i * step] = v;
        }
    }

    private static int clamp(float v) {
        int i = Math.round(v);
        return i < 0 ? 0 : (i > 255 ? 255 : i);
    }
}
