// Stand-in for the native part of the zomato photofilters library (libNativeImageProcessor.so),
// which the app loads with System.loadLibrary("NativeImageProcessor"). It is not the library's
// code: it implements the native methods of this stand-in's
// com.zomato.photofilters.imageprocessors.NativeImageProcessor, each changing an int[] of
// unpremultiplied ARGB pixels in place and leaving alpha as it is.
#include <jni.h>

namespace {

inline int clamp255(float v) {
    if (v < 0.f) return 0;
    if (v > 255.f) return 255;
    return (int) (v + 0.5f);
}

inline int pack(int argb, int r, int g, int b) {
    return (argb & 0xFF000000) | (r << 16) | (g << 8) | b;
}

// Calls op(r, g, b) for every pixel of the array and stores what it writes back.
template <typename Op>
void forEachPixel(JNIEnv *env, jintArray array, Op op) {
    jsize n = env->GetArrayLength(array);
    jint *px = env->GetIntArrayElements(array, nullptr);
    if (px == nullptr) return;
    for (jsize i = 0; i < n; i++) {
        int c = px[i];
        int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
        op(r, g, b);
        px[i] = pack(c, r, g, b);
    }
    env->ReleaseIntArrayElements(array, px, 0);
}

}  // namespace

extern "C" {

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_brightness(
        JNIEnv *env, jclass, jintArray argb, jint value) {
    forEachPixel(env, argb, [value](int &r, int &g, int &b) {
        r = clamp255((float) (r + value));
        g = clamp255((float) (g + value));
        b = clamp255((float) (b + value));
    });
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_contrast(
        JNIEnv *env, jclass, jintArray argb, jfloat value) {
    forEachPixel(env, argb, [value](int &r, int &g, int &b) {
        r = clamp255((r - 128) * value + 128);
        g = clamp255((g - 128) * value + 128);
        b = clamp255((b - 128) * value + 128);
    });
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_saturation(
        JNIEnv *env, jclass, jintArray argb, jfloat level) {
    forEachPixel(env, argb, [level](int &r, int &g, int &b) {
        float lum = 0.299f * r + 0.587f * g + 0.114f * b;
        r = clamp255(lum + (r - lum) * level);
        g = clamp255(lum + (g - lum) * level);
        b = clamp255(lum + (b - lum) * level);
    });
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_toneCurves(
        JNIEnv *env, jclass, jintArray argb, jintArray red, jintArray green, jintArray blue) {
    jint rt[256], gt[256], bt[256];
    env->GetIntArrayRegion(red, 0, 256, rt);
    env->GetIntArrayRegion(green, 0, 256, gt);
    env->GetIntArrayRegion(blue, 0, 256, bt);
    if (env->ExceptionCheck()) return;
    forEachPixel(env, argb, [&](int &r, int &g, int &b) {
        r = rt[r] & 0xFF;
        g = gt[g] & 0xFF;
        b = bt[b] & 0xFF;
    });
}

JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_colorOverlay(
        JNIEnv *env, jclass, jintArray argb, jint rgb, jfloat amount) {
    const float or_ = (float) ((rgb >> 16) & 0xFF);
    const float og = (float) ((rgb >> 8) & 0xFF);
    const float ob = (float) (rgb & 0xFF);
    forEachPixel(env, argb, [=](int &r, int &g, int &b) {
        r = clamp255(r + (or_ - r) * amount);
        g = clamp255(g + (og - g) * amount);
        b = clamp255(b + (ob - b) * amount);
    });
}

}  // extern "C"
