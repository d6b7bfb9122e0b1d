/*
 * Stand-in for the native library of the scan engine (libavla.so), which cannot be had here.
 * It carries the JNI methods that unnamed.AvlEngine declares. Its licence check always refuses,
 * so AvlEngine.initialize returns -3 and the engine is never used; every other method answers
 * that the engine is not available: -1 for a number, null for a text.
 * The build compiles it with gcc and packs it into the asset "avla" (see build/android-prepare.sh).
 */
#include <jni.h>

#define NOT_AVAILABLE (-1)

/* native setup: a(String libDir, String appKey, int sdkVersion) */
JNIEXPORT jint JNICALL Java_unnamed_AvlEngine_a__Ljava_lang_String_2Ljava_lang_String_2I(
        JNIEnv *env, jobject self, jstring libDir, jstring appKey, jint sdk) {
    return NOT_AVAILABLE;
}

/* licence check: a(String codePath, String packageName, String appKey); 0 refuses */
JNIEXPORT jint JNICALL Java_unnamed_AvlEngine_a__Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2(
        JNIEnv *env, jobject self, jstring codePath, jstring packageName, jstring appKey) {
    return 0;
}

JNIEXPORT jint JNICALL Java_unnamed_AvlEngine_a__Landroid_content_Context_2Landroid_os_Handler_2I(
        JNIEnv *env, jobject self, jobject context, jobject handler, jint level) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL Java_unnamed_AvlEngine_a__Landroid_os_Handler_2(
        JNIEnv *env, jobject self, jobject handler) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL Java_unnamed_AvlEngine_a__Ljava_lang_String_2Ljava_lang_String_2(
        JNIEnv *env, jobject self, jstring key, jstring value) {
    return NOT_AVAILABLE;
}

JNIEXPORT jstring JNICALL Java_unnamed_AvlEngine_a__Ljava_lang_String_2(
        JNIEnv *env, jobject self, jstring filePath) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_unnamed_AvlEngine_a__Ljava_lang_String_2I(
        JNIEnv *env, jobject self, jstring filePath, jint filter) {
    return NULL;
}

JNIEXPORT jint JNICALL Java_unnamed_AvlEngine_b__Landroid_os_Handler_2(
        JNIEnv *env, jobject self, jobject handler) {
    return NOT_AVAILABLE;
}

JNIEXPORT jstring JNICALL Java_unnamed_AvlEngine_b__(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_unnamed_AvlEngine_b__Ljava_lang_String_2I(
        JNIEnv *env, jobject self, jstring filePath, jint filter) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_unnamed_AvlEngine_c(JNIEnv *env, jobject self) {
    return NULL;
}

JNIEXPORT jint JNICALL Java_unnamed_AvlEngine_d(JNIEnv *env, jobject self) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL Java_unnamed_AvlEngine_e(JNIEnv *env, jobject self) {
    return NOT_AVAILABLE;
}

JNIEXPORT jint JNICALL Java_unnamed_AvlEngine_f(JNIEnv *env, jobject self) {
    return NOT_AVAILABLE;
}
