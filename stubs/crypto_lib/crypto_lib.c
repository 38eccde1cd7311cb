/*
 * Stand-in for the app's native library crypto_lib (loaded by com.welnero.lib_http.Test3).
 * test2: the AES key of String.encrypt (login and password bodies); next/next2: decode what the
 * server stand-in (stubs/server) encodes: bytes XOR the key, repeated; test3: a build marker that
 * is not the one MineRepository accepts for invite codes; close: opens a URL with ACTION_VIEW.
 */
#include <jni.h>
#include <string.h>

#define KEY "StandInKey16byte"

static jbyteArray xor_key(JNIEnv *env, jbyteArray input) {
    jsize n = (*env)->GetArrayLength(env, input);
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (out == NULL) return NULL;
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    jbyte *buf = (*env)->GetByteArrayElements(env, out, NULL);
    size_t k = strlen(KEY);
    for (jsize i = 0; i < n; i++) {
        buf[i] = (jbyte) (in[i] ^ KEY[i % k]);
    }
    (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, buf, 0);
    return out;
}

JNIEXPORT jstring JNICALL
Java_com_welnero_lib_1http_Test3_00024Companion_test2(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, KEY);
}

JNIEXPORT jbyteArray JNICALL
Java_com_welnero_lib_1http_Test3_00024Companion_next(JNIEnv *env, jobject thiz, jbyteArray input) {
    return xor_key(env, input);
}

JNIEXPORT jstring JNICALL
Java_com_welnero_lib_1http_Test3_00024Companion_test3(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "STAND-IN");
}

JNIEXPORT jbyteArray JNICALL
Java_com_welnero_lib_1http_Test3_00024Companion_next2(JNIEnv *env, jobject thiz, jbyteArray input) {
    return xor_key(env, input);
}

JNIEXPORT void JNICALL
Java_com_welnero_lib_1http_Test3_00024Companion_close(JNIEnv *env, jobject thiz, jobject activity,
                                                       jstring content) {
    jclass uriClass = (*env)->FindClass(env, "android/net/Uri");
    if (uriClass == NULL) return;
    jmethodID parse = (*env)->GetStaticMethodID(env, uriClass, "parse",
                                                "(Ljava/lang/String;)Landroid/net/Uri;");
    jobject uri = (*env)->CallStaticObjectMethod(env, uriClass, parse, content);
    if ((*env)->ExceptionCheck(env)) return;

    jclass intentClass = (*env)->FindClass(env, "android/content/Intent");
    if (intentClass == NULL) return;
    jmethodID init = (*env)->GetMethodID(env, intentClass, "<init>",
                                         "(Ljava/lang/String;Landroid/net/Uri;)V");
    jstring action = (*env)->NewStringUTF(env, "android.intent.action.VIEW");
    jobject intent = (*env)->NewObject(env, intentClass, init, action, uri);
    if ((*env)->ExceptionCheck(env)) return;

    jclass activityClass = (*env)->GetObjectClass(env, activity);
    jmethodID start = (*env)->GetMethodID(env, activityClass, "startActivity",
                                          "(Landroid/content/Intent;)V");
    if (start == NULL) return;
    (*env)->CallVoidMethod(env, activity, start, intent);
}
