/*
 * Stand-in for the native map renderer's side of MirthNet: implements
 * MirthNet.nativeCallback, copies the first length bytes of the buffer as the
 * renderer would, and hands id, context, status, headers and body to
 * com.google.geo.render.mirth.stub.NativeNet, which keeps them.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_google_geo_render_mirth_api_MirthNet_nativeCallback(
    JNIEnv *env, jclass clazz, jint id, jlong context, jint status_code,
    jstring response_headers, jbyteArray buffer, jint length) {
  jbyteArray body = NULL;
  jclass holder;
  jmethodID received;
  if (buffer != NULL) {
    jbyte *bytes = (*env)->GetByteArrayElements(env, buffer, NULL);
    body = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, body, 0, length, bytes);
    (*env)->ReleaseByteArrayElements(env, buffer, bytes, JNI_ABORT);
  }
  holder = (*env)->FindClass(env, "com/google/geo/render/mirth/stub/NativeNet");
  if (holder == NULL) {
    return;
  }
  received = (*env)->GetStaticMethodID(env, holder, "received", "(IJILjava/lang/String;[B)V");
  if (received != NULL) {
    (*env)->CallStaticVoidMethod(env, holder, received, id, context, status_code,
        response_headers, body);
  }
}
