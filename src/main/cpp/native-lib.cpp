#include <jni.h>
#include <string>

// Backs cppactivity.stringFromJNI(): returns the greeting that the screen shows in sample_text.
extern "C" JNIEXPORT jstring JNICALL
Java_com_example_asp_1win_16_imagecutout_cppactivity_stringFromJNI(
        JNIEnv *env,
        jobject /* this */) {
    std::string hello = "Hello from C++";
    return env->NewStringUTF(hello.c_str());
}
