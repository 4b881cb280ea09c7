/*
 * Stand-in for the ArcSoft spotlight engine library (libarcspotlight.so) behind
 * com.arcsoft.livebroadcast: the native methods of ArcSpotlightBeauty, ArcSpotlightBeautyGPU and
 * ArcSpotlightSticker. It detects no faces and draws nothing: engines are created and destroyed,
 * initialise returns 0, feature levels and the sticker template are kept, and process/render copy
 * the input image into the output offscreen. The build compiles it with gcc (pom.xml).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define ASL_OK          0
#define ASL_ERR_STATE   1   /* engine not initialised */
#define ASL_ERR_IMAGE   2   /* no image, as the Java sticker wrapper answers for null */
#define ASL_ERR_TEXTURE 3   /* texture input: this engine has no GL */
#define ASL_ERR_PATH    4   /* sticker template not readable */
#define ASL_ERR_FACES   5   /* face count outside 1..ASL_MAX_FACE_NUM (4) */

typedef struct {
    int initialized;
    int levels[3];          /* by feature code: 0x01 skin soften, 0x02 skin bright */
    char path[4096];        /* sticker template */
} Engine;

#define E(ref) ((Engine *)(intptr_t)(ref))
#define FN(ret, cls, name) JNIEXPORT ret JNICALL Java_com_arcsoft_livebroadcast_##cls##_##name

static jint set_path(JNIEnv *env, Engine *e, jstring path) {
    if (path == NULL) return ASL_ERR_PATH;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    strncpy(e->path, p, sizeof(e->path) - 1);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return access(e->path, R_OK) == 0 ? ASL_OK : ASL_ERR_PATH;
}

static jbyteArray data_of(JNIEnv *env, jobject image) {
    if (image == NULL) return NULL;
    jfieldID fid = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, image), "data", "[B");
    return (jbyteArray)(*env)->GetObjectField(env, image, fid);
}

static jint copy_image(JNIEnv *env, jlong ref, jobject in, jobject out) {
    if (!E(ref)->initialized) return ASL_ERR_STATE;
    jbyteArray src = data_of(env, in), dst = data_of(env, out);
    if (src == NULL || dst == NULL) return ASL_ERR_IMAGE;
    jsize n = (*env)->GetArrayLength(env, src), m = (*env)->GetArrayLength(env, dst);
    jbyte *p = (*env)->GetByteArrayElements(env, src, NULL);
    (*env)->SetByteArrayRegion(env, dst, 0, n < m ? n : m, p);
    (*env)->ReleaseByteArrayElements(env, src, p, JNI_ABORT);
    return ASL_OK;
}

/* the members every engine class has */
#define ENGINE(cls) \
    FN(jobject, cls, nativeGetVersion)(JNIEnv *env, jobject o, jlong ref) { return (*env)->NewStringUTF(env, "1.0.0 stand-in"); } \
    FN(jlong, cls, nativeCreateEngine)(JNIEnv *env, jobject o) { return (jlong)(intptr_t)calloc(1, sizeof(Engine)); } \
    FN(void, cls, nativeDestroyEngine)(JNIEnv *env, jobject o, jlong ref) { free(E(ref)); }

ENGINE(ArcSpotlightBeauty)
ENGINE(ArcSpotlightBeautyGPU)
ENGINE(ArcSpotlightSticker)

#define BEAUTY(cls) \
    FN(jint, cls, nativeInitial)(JNIEnv *env, jobject o, jobject ctx, jlong ref) { E(ref)->initialized = 1; return ASL_OK; } \
    FN(void, cls, nativeUninitial)(JNIEnv *env, jobject o, jlong ref) { E(ref)->initialized = 0; } \
    FN(void, cls, nativeSetFeatureLevel)(JNIEnv *env, jobject o, jint feature, jint value, jlong ref) { \
        if (feature > 0 && feature < 3) E(ref)->levels[feature] = value; }

BEAUTY(ArcSpotlightBeauty)
BEAUTY(ArcSpotlightBeautyGPU)

FN(jint, ArcSpotlightBeauty, nativeProcess)(JNIEnv *env, jobject o, jobject in, jobject out, jlong ref) {
    return copy_image(env, ref, in, out);
}

FN(jint, ArcSpotlightBeautyGPU, nativeRenderWithImageData)(JNIEnv *env, jobject o, jobject in, jboolean front,
        jint orientation, jintArray rect, jobject out, jlong ref) {
    return copy_image(env, ref, in, out);
}

FN(jint, ArcSpotlightBeautyGPU, nativeRenderWithTexture)(JNIEnv *env, jobject o, jint tex, jint w, jint h,
        jboolean front, jint orientation, jintArray rect, jobject out, jlong ref) {
    return ASL_ERR_TEXTURE;
}

FN(jint, ArcSpotlightSticker, nativeInitialize)(JNIEnv *env, jobject o, jlong ref, jstring path, jint w, jint h,
        jint faces, jboolean video, jint orientation, jobject ctx) {
    if (faces < 1 || faces > 4) return ASL_ERR_FACES;
    jint r = set_path(env, E(ref), path);
    E(ref)->initialized = r == ASL_OK;
    return r;
}

FN(void, ArcSpotlightSticker, nativeUninitialize)(JNIEnv *env, jobject o, jlong ref) {
    E(ref)->initialized = 0;
}

FN(jint, ArcSpotlightSticker, nativeSetStickerTemplate)(JNIEnv *env, jobject o, jlong ref, jstring path) {
    return set_path(env, E(ref), path);
}

FN(jint, ArcSpotlightSticker, nativeProcess)(JNIEnv *env, jobject o, jlong ref, jobject image, jint orientation) {
    if (!E(ref)->initialized) return ASL_ERR_STATE;
    return data_of(env, image) == NULL ? ASL_ERR_IMAGE : ASL_OK;
}

FN(jint, ArcSpotlightSticker, nativeRenderWithImageData)(JNIEnv *env, jobject o, jlong ref, jobject in,
        jboolean front, jint orientation, jintArray rect, jobject out) {
    return copy_image(env, ref, in, out);
}

FN(jint, ArcSpotlightSticker, nativeRenderWithTexture)(JNIEnv *env, jobject o, jlong ref, jint tex, jint w, jint h,
        jboolean front, jint orientation, jintArray rect, jobject out) {
    return ASL_ERR_TEXTURE;
}
