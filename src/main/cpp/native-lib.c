#include <jni.h>

/* The key of the month images: 16 hex characters of salt, then the password. */
static const char KEY[] = "7d3a9c51e08f2b64OdiaPanjikaMonths";

JNIEXPORT jstring JNICALL
Java_com_nt_odiacalendar_FullImage_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, KEY);
}

JNIEXPORT jstring JNICALL
Java_com_nt_odiacalendar_FullScreen_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, KEY);
}
