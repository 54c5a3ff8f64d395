// Stand-in for CameraX's androidx.camera.video.internal.BufferProvider (camera-video, AAR only):
// where an encoder input takes its buffers from.
package androidx.camera.video.internal

interface BufferProvider<T>
